/*
 * Second debounced login click handler. It reaches the same initOnClickListener, so the fragment
 * distinguishes the clicks only by the view passed in.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListenerAlt extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginClickListenerAlt(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment fragment) {
        binding = loginFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
