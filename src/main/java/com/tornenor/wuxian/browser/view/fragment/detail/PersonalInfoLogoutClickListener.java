package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * tv_logout: asks to log out.
 * The base class debounces, so rapid repeated taps on a bound view call the fragment only once
 * until it re-arms.
 */
class PersonalInfoLogoutClickListener extends DebouncingOnClickListener {
  final PersonalInfoFragment_ViewBinding binding;

  final PersonalInfoFragment fragment;

  PersonalInfoLogoutClickListener(PersonalInfoFragment_ViewBinding binding,
      PersonalInfoFragment piFragment) {
    this.binding = binding;
    this.fragment = piFragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
