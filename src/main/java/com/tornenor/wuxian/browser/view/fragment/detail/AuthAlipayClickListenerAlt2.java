/*
 * Third debounced Alipay click handler. Like its siblings, it sends each accepted click to the
 * fragment's initOnClickListener, and the fragment tells the clicks apart only by the view passed
 * along.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthAlipayClickListenerAlt2 extends DebouncingOnClickListener {
    final AuthAlipayFragment_ViewBinding binding;
    final AuthAlipayFragment fragment;

    AuthAlipayClickListenerAlt2(AuthAlipayFragment_ViewBinding authAlipayFragment_ViewBinding, AuthAlipayFragment fragment) {
        binding = authAlipayFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
