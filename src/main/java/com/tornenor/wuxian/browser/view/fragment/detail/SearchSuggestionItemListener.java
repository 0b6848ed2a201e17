/*
 * Searches the tapped suggestion row; the query text is taken from historyAdapter's data at the
 * clicked position, so positions must match that adapter's order.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.widget.AdapterView;

class SearchSuggestionItemListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchSuggestionItemListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        fragment.search(fragment.historyAdapter.getData().get(i));
    }
}
