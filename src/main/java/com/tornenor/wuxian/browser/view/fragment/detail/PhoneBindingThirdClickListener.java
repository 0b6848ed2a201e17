/*
 * Third debounced click handler for phone binding. It passes each accepted click and its view to
 * the fragment's initOnClickListener, the single handler shared by all three.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneBindingThirdClickListener extends DebouncingOnClickListener {
    final PhoneBindingFragment_ViewBinding binding;
    final PhoneBindingFragment fragment;

    PhoneBindingThirdClickListener(PhoneBindingFragment_ViewBinding phoneBindingFragment_ViewBinding, PhoneBindingFragment fragment) {
        binding = phoneBindingFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
