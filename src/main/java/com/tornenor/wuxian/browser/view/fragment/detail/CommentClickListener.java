/*
 * Debounced click listener for CommentFragment views: ButterKnife's base drops a too-quick repeat
 * click, and doClick gives each accepted click's view to initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListener extends DebouncingOnClickListener {
    final CommentFragment_ViewBinding binding;
    final CommentFragment fragment;

    CommentClickListener(CommentFragment_ViewBinding commentFragment_ViewBinding, CommentFragment commentFragment) {
        this.binding = commentFragment_ViewBinding;
        this.fragment = commentFragment;
    }

    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
