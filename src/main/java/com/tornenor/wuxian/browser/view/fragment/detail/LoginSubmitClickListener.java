/*
 * Click listener for a LoginFragment view; ButterKnife's debouncing base swallows a too-quick
 * repeat, and doClick forwards the clicked view to initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSubmitClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginSubmitClickListener(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment loginFragment) {
        this.binding = loginFragment_ViewBinding;
        this.fragment = loginFragment;
    }

    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
