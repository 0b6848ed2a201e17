/*
 * Third debounced WeChat click handler. Each accepted click goes with its view to the fragment's
 * initOnClickListener, the single place where all three WeChat handlers end up.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthWechatClickListenerAlt2 extends DebouncingOnClickListener {
    final AuthWechatFragment_ViewBinding binding;
    final AuthWechatFragment fragment;

    AuthWechatClickListenerAlt2(AuthWechatFragment_ViewBinding authWechatFragment_ViewBinding, AuthWechatFragment fragment) {
        binding = authWechatFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
