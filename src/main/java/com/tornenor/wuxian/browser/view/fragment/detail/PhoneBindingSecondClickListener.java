/*
 * Second debounced click handler for phone binding. It calls the same initOnClickListener as its
 * siblings, so the view argument alone identifies which bound view was clicked.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneBindingSecondClickListener extends DebouncingOnClickListener {
    final PhoneBindingFragment_ViewBinding binding;
    final PhoneBindingFragment fragment;

    PhoneBindingSecondClickListener(PhoneBindingFragment_ViewBinding phoneBindingFragment_ViewBinding, PhoneBindingFragment fragment) {
        binding = phoneBindingFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
