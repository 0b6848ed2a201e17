/*
 * Third debounced login click handler. Accepted clicks go with their view to the fragment's
 * initOnClickListener, the single method shared by all login handlers.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListenerAlt2 extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginClickListenerAlt2(LoginFragment_ViewBinding loginFragment_ViewBinding, LoginFragment fragment) {
        binding = loginFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
