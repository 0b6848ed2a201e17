/*
 * Second debounced click handler for the WeChat authorization screen. It uses the same fragment
 * method as the others, so the view argument alone tells the fragment which bound view was tapped.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthWechatClickListenerAlt extends DebouncingOnClickListener {
    final AuthWechatFragment_ViewBinding binding;
    final AuthWechatFragment fragment;

    AuthWechatClickListenerAlt(AuthWechatFragment_ViewBinding authWechatFragment_ViewBinding, AuthWechatFragment fragment) {
        binding = authWechatFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
