/*
 * Debounced click handler for the login screen. It forwards each accepted click, with the clicked
 * view, to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginClickListener(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment fragment) {
        binding = loginFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
