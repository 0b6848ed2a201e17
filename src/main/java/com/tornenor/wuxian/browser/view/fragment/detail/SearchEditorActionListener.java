/*
 * Editor action listener for the search field. It ignores the action id and key event and returns
 * SearchFragment.onEditorAction's result, where true marks the action as handled under Android's
 * contract.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment_ViewBinding binding;
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment_ViewBinding searchFragment_ViewBinding, SearchFragment searchFragment) {
        this.binding = searchFragment_ViewBinding;
        this.fragment = searchFragment;
    }

    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return fragment.onEditorAction();
    }
}
