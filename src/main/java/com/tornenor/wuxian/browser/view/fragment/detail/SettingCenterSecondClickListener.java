/*
 * A second debounced click handler that behaves like SettingCenterClickListener: each accepted
 * click hands its view to SettingCenterFragment.initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCenterSecondClickListener extends DebouncingOnClickListener {
  final SettingCenterFragment_ViewBinding binding;

  final SettingCenterFragment fragment;

  SettingCenterSecondClickListener(SettingCenterFragment_ViewBinding binding, SettingCenterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
