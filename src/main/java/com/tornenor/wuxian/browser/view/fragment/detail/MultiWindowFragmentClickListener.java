/*
 * Debounced click handler that passes each accepted click, with the clicked view, to
 * MultiWindowFragment.onClick. DebouncingOnClickListener ignores taps that follow too quickly,
 * before doClick runs.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiWindowFragmentClickListener extends DebouncingOnClickListener {
  final MultiWindowFragment_ViewBinding binding;
  final MultiWindowFragment fragment;

  MultiWindowFragmentClickListener(MultiWindowFragment_ViewBinding binding,
      MultiWindowFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
