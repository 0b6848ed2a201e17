/*
 * Click listener for CategoryFragment views; ButterKnife's debouncing base ignores a click that
 * arrives too soon after the last one, and doClick passes the clicked view to onClick.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryItemClickListener extends DebouncingOnClickListener {
    final CategoryFragment_ViewBinding binding;
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment_ViewBinding categoryFragment_ViewBinding, CategoryFragment categoryFragment) {
        this.binding = categoryFragment_ViewBinding;
        this.fragment = categoryFragment;
    }

    public void doClick(View view) {
        fragment.onClick(view);
    }
}
