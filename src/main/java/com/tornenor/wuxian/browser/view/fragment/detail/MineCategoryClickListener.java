/*
 * Debounced click listener for MineCategoryListFragment views. ButterKnife's base swallows a click
 * that comes too soon after the last one, and doClick hands the clicked view to
 * initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineCategoryClickListener extends DebouncingOnClickListener {
    final MineCategoryListFragment_ViewBinding binding;
    final MineCategoryListFragment fragment;

    MineCategoryClickListener(MineCategoryListFragment_ViewBinding mineCategoryListFragment_ViewBinding, MineCategoryListFragment mineCategoryListFragment) {
        this.binding = mineCategoryListFragment_ViewBinding;
        this.fragment = mineCategoryListFragment;
    }

    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
