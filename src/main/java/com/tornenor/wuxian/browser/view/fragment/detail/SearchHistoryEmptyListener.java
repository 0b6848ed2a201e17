/*
 * Clear-history callback for SearchFragment that only writes an empty verbose log line; it leaves
 * the stored history and the list untouched.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.view.adapter.SearchHistoryListAdapter;

class SearchHistoryEmptyListener implements SearchHistoryListAdapter.OnClearHistoryListener {
    final SearchFragment fragment;

    SearchHistoryEmptyListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onClearHistory(String str) {
        FileLogger.logVerbose("");
    }
}
