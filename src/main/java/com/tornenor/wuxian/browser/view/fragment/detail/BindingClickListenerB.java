/*
 * Debounced Butter Knife listener that passes every accepted click, with its view, to
 * MineCategoryListFragment.initOnClickListener; it is built the same way as the other two
 * listeners.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListenerB extends DebouncingOnClickListener {
    final MineCategoryListFragment_ViewBinding binding;
    final MineCategoryListFragment fragment;

    BindingClickListenerB(MineCategoryListFragment_ViewBinding binding, MineCategoryListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.initOnClickListener(view);
    }
}
