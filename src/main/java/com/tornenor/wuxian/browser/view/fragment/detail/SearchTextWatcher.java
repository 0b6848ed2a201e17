/*
 * Debounces search input. Every text change cancels any pending search task on the fragment's
 * handler. afterTextChanged then stores the trimmed keyword and, if it contains non-space text,
 * posts the task again to run 800 ms later; an empty keyword hides the search results.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.tornenor.base.util.FileLogger;

class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment.searchRunnable != null) {
            fragment.handler.removeCallbacks(fragment.searchRunnable);
        }
        // Example: input "  ab " is stored as "ab" and schedules a search 800 ms later. Input "
        // " trims to "", so nothing is posted and the results are hidden.
        fragment.keyword = editable.toString().trim();
        // Search only after typing has paused
        if (!(fragment.keyword == null || fragment.keyword.replace(" ", "").equals(""))) {
            fragment.handler.postDelayed(fragment.searchRunnable, 800);
        }
        if (fragment.keyword.equals("")) {
            fragment.showSearchResult(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        FileLogger.logVerbose("");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (fragment.searchRunnable != null) {
            fragment.handler.removeCallbacks(fragment.searchRunnable);
        }
    }
}
