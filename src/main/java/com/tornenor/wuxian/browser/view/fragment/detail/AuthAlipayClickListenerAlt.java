/*
 * Second debounced click handler for the Alipay authorization screen. It calls the same
 * initOnClickListener as the others, so the clicked view argument is all that tells the fragment
 * which bound view was pressed.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthAlipayClickListenerAlt extends DebouncingOnClickListener {
    final AuthAlipayFragment_ViewBinding binding;
    final AuthAlipayFragment fragment;

    AuthAlipayClickListenerAlt(AuthAlipayFragment_ViewBinding authAlipayFragment_ViewBinding, AuthAlipayFragment fragment) {
        binding = authAlipayFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
