/*
 * Debouncing click listener created by the nickname fragment's binding. It passes each accepted
 * tap on unchanged to ModiftNickNameFragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NickNameClickListener extends DebouncingOnClickListener {
  final ModiftNickNameFragment_ViewBinding binding;

  final ModiftNickNameFragment fragment;

  NickNameClickListener(ModiftNickNameFragment_ViewBinding binding,
      ModiftNickNameFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
