/*
 * A debounced click handler built by the SettingCenterFragment binding. Each click that the base
 * class lets through is passed, with its view, to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCenterClickListener extends DebouncingOnClickListener {
  final SettingCenterFragment_ViewBinding binding;

  final SettingCenterFragment fragment;

  SettingCenterClickListener(SettingCenterFragment_ViewBinding binding, SettingCenterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
