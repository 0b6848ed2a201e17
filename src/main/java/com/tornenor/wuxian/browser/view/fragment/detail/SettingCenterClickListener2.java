/*
 * Debouncing click listener created by SettingCenterFragment's binding. It forwards each accepted
 * tap to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCenterClickListener2 extends DebouncingOnClickListener {
  final SettingCenterFragment_ViewBinding binding;

  final SettingCenterFragment fragment;

  SettingCenterClickListener2(SettingCenterFragment_ViewBinding binding,
      SettingCenterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
