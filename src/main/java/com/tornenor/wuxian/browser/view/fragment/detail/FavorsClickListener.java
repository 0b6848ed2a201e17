/*
 * Debounced click handler for the favorites screen. It passes each accepted click, together with
 * the clicked view, to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorsClickListener extends DebouncingOnClickListener {
    final FavorsFragment_ViewBinding binding;
    final FavorsFragment fragment;

    FavorsClickListener(FavorsFragment_ViewBinding favorsFragment_ViewBinding, FavorsFragment fragment) {
        binding = favorsFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
