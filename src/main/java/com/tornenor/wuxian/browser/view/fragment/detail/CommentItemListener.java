/*
 * Item view action listener for CommentFragment, holding a reference to the fragment it was built
 * for.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tornenor.wuxian.browser.listener.ViewActionListener;

class CommentItemListener implements ViewActionListener {
    final CommentFragment fragment;

    CommentItemListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    public void onViewAction(int i, View view) {
        view.getId();
    }
}
