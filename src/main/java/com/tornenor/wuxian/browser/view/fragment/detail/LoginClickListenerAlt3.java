/*
 * Fourth debounced login click handler. Like the others, it hands each accepted click and its view
 * to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListenerAlt3 extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginClickListenerAlt3(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment fragment) {
        binding = loginFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
