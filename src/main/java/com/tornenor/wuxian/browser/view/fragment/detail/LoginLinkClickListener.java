/*
 * Debounced click listener for LoginFragment: a rapid second click is dropped by ButterKnife's
 * base, and each accepted click's view goes to initOnClickListener through doClick.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginLinkClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginLinkClickListener(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment loginFragment) {
        this.binding = loginFragment_ViewBinding;
        this.fragment = loginFragment;
    }

    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
