/*
 * Debounced click handler from Butter Knife: a click that passes the library's repeat-click filter
 * reaches doClick, which hands the clicked view to the held PersonalInfoFragment's
 * initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListener extends DebouncingOnClickListener {
  final PersonalInfoFragment_ViewBinding binding;

  final PersonalInfoFragment fragment;

  PersonalInfoClickListener(PersonalInfoFragment_ViewBinding binding, PersonalInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p1) {
    fragment.initOnClickListener(p1);
  }
}
