/*
 * Searches the tapped recommendation in SearchFragment by taking the string at the clicked
 * position in recommendAdapter's data list and passing it to search.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.widget.AdapterView;

class SearchRecommendItemListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchRecommendItemListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        fragment.search(fragment.recommendAdapter.getData().get(i));
    }
}
