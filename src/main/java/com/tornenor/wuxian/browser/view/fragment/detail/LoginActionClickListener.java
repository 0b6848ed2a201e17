/*
 * Debounced click listener for a LoginFragment view: ButterKnife's base ignores a too-quick repeat
 * click, and doClick passes each accepted click's view to initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActionClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginActionClickListener(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment loginFragment) {
        this.binding = loginFragment_ViewBinding;
        this.fragment = loginFragment;
    }

    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
