package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the refresh icon or the 404 image; the fragment tells them apart by id and
 * reloads the page. binding is only held.
 */
class BrowserRefreshClickListener extends DebouncingOnClickListener {
    final BrowserFragment_ViewBinding binding;
    final BrowserFragment fragment;

    BrowserRefreshClickListener(BrowserFragment_ViewBinding binding, BrowserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickListener(view);
    }
}
