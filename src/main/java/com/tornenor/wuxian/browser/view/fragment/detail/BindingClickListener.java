/*
 * Butter Knife debounced click listener; each click it accepts is handed, with the clicked view,
 * to MineCategoryListFragment.initOnClickListener, so all click handling for that view lives in
 * the fragment.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
    final MineCategoryListFragment_ViewBinding binding;
    final MineCategoryListFragment fragment;

    BindingClickListener(MineCategoryListFragment_ViewBinding binding, MineCategoryListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.initOnClickListener(view);
    }
}
