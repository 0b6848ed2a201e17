/*
 * Debounced click handler for the WeChat authorization screen. Butter Knife's
 * DebouncingOnClickListener drops repeat clicks that arrive before the next frame, and each click
 * it passes on goes to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthWechatClickListener extends DebouncingOnClickListener {
    final AuthWechatFragment_ViewBinding binding;
    final AuthWechatFragment fragment;

    AuthWechatClickListener(AuthWechatFragment_ViewBinding authWechatFragment_ViewBinding, AuthWechatFragment fragment) {
        binding = authWechatFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
