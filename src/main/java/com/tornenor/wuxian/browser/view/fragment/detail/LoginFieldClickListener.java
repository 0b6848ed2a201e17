/*
 * Click listener for a LoginFragment view; the ButterKnife debouncing base drops a click that
 * comes too soon after another, and doClick hands the view to initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginFieldClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginFieldClickListener(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment loginFragment) {
        this.binding = loginFragment_ViewBinding;
        this.fragment = loginFragment;
    }

    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
