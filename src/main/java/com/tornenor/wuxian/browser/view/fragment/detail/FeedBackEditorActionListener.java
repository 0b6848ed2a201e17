/*
 * Editor-action listener for the feedback input. It ignores the action id and the key event, and
 * returns the fragment's onEditorAction result, which tells the text view whether the action was
 * consumed.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.KeyEvent;
import android.widget.TextView;

class FeedBackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedBackFragment_ViewBinding binding;
    final FeedBackFragment fragment;

    FeedBackEditorActionListener(FeedBackFragment_ViewBinding feedBackFragment_ViewBinding, FeedBackFragment fragment) {
        binding = feedBackFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return fragment.onEditorAction();
    }
}
