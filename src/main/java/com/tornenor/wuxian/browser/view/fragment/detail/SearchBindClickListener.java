/*
 * Click listener for a SearchFragment view; ButterKnife's debouncing base ignores a click that
 * comes too soon after another, and doClick forwards the view to onClick.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchBindClickListener extends DebouncingOnClickListener {
    final SearchFragment_ViewBinding binding;
    final SearchFragment fragment;

    SearchBindClickListener(SearchFragment_ViewBinding searchFragment_ViewBinding, SearchFragment searchFragment) {
        this.binding = searchFragment_ViewBinding;
        this.fragment = searchFragment;
    }

    public void doClick(View view) {
        fragment.onClick(view);
    }
}
