/*
 * Deletes one entry from the saved search history for the fragment's current searchType, then
 * refreshes the history adapter and hides the history section once that history is empty.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.adapter.SearchHistoryListAdapter;

class SearchHistoryDeleteListener implements SearchHistoryListAdapter.OnClearHistoryListener {
    final SearchFragment fragment;

    SearchHistoryDeleteListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onClearHistory(String str) {
        AppPrefs.getInstance(fragment.context).removeSearchHistory(fragment.searchType, str);
        fragment.historyAdapter.notifyDataSetChanged();
        // The section is hidden only when zero entries remain, and this listener never shows it
        // again.
        if (AppPrefs.getInstance(fragment.context).getSearchHistory(fragment.searchType).size() == 0) {
            fragment.ll_history.setVisibility(View.GONE);
        }
    }
}
