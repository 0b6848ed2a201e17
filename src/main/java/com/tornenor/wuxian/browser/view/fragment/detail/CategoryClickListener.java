/*
 * Click listener for CategoryFragment views; ButterKnife's debouncing base drops a click that
 * comes too soon after the previous one, and doClick forwards the rest.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryClickListener extends DebouncingOnClickListener {
    final CategoryFragment_ViewBinding binding;
    final CategoryFragment fragment;

    CategoryClickListener(CategoryFragment_ViewBinding categoryFragment_ViewBinding, CategoryFragment categoryFragment) {
        this.binding = categoryFragment_ViewBinding;
        this.fragment = categoryFragment;
    }

    /**
     * The clicked view is passed on so CategoryFragment.onClick can tell which view was tapped.
     */
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
