/*
 * Debounced click handler for the feedback screen. Clicks repeated before the next frame are
 * dropped; each accepted click goes with its view to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackClickListener extends DebouncingOnClickListener {
    final FeedBackFragment_ViewBinding binding;
    final FeedBackFragment fragment;

    FeedBackClickListener(FeedBackFragment_ViewBinding feedBackFragment_ViewBinding, FeedBackFragment fragment) {
        binding = feedBackFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
