/*
 * Debounced click handler for the phone binding screen. Clicks repeated before the next frame are
 * dropped; each accepted click goes with its view to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneBindingClickListener extends DebouncingOnClickListener {
    final PhoneBindingFragment_ViewBinding binding;
    final PhoneBindingFragment fragment;

    PhoneBindingClickListener(PhoneBindingFragment_ViewBinding phoneBindingFragment_ViewBinding, PhoneBindingFragment fragment) {
        binding = phoneBindingFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
