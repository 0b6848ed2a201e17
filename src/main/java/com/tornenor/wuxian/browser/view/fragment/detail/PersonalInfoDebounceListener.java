/*
 * Butter Knife debounced listener: each click the library's repeat-click filter lets through
 * arrives in doClick and is passed, with its view, to the held PersonalInfoFragment's
 * initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoDebounceListener extends DebouncingOnClickListener {
  final PersonalInfoFragment_ViewBinding binding;

  final PersonalInfoFragment fragment;

  PersonalInfoDebounceListener(PersonalInfoFragment_ViewBinding binding, PersonalInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p1) {
    fragment.initOnClickListener(p1);
  }
}
