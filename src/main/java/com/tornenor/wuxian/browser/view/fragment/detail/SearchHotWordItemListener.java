/*
 * Runs a search when a hot word is tapped in SearchFragment. It records a hot-search tracking
 * event first, then searches the word of the HotWordsBean at the tapped position in
 * hotWordAdapter.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.widget.AdapterView;

import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

class SearchHotWordItemListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchHotWordItemListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        EventTracker.getInstance(fragment.context).trackSearchHot();
        fragment.search(((HotWordsBean) fragment.hotWordAdapter.getItem(i)).getWord());
    }
}
