package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the browser's address bar; the fragment opens the search page with the
 * current url. binding is only held.
 */
class BrowserSearchClickListener extends DebouncingOnClickListener {
    final BrowserFragment_ViewBinding binding;
    final BrowserFragment fragment;

    BrowserSearchClickListener(BrowserFragment_ViewBinding binding, BrowserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}
