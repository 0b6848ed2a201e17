/*
 * Debounced click handler for the Alipay authorization screen. Butter Knife's
 * DebouncingOnClickListener drops repeat clicks that arrive before the next frame, and each click
 * it passes on goes to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthAlipayClickListener extends DebouncingOnClickListener {
    final AuthAlipayFragment_ViewBinding binding;
    final AuthAlipayFragment fragment;

    AuthAlipayClickListener(AuthAlipayFragment_ViewBinding authAlipayFragment_ViewBinding, AuthAlipayFragment fragment) {
        binding = authAlipayFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
