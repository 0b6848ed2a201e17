/*
 * Debounced click listener that hands each accepted click on a bound view to MultiWindowFragment's
 * onClick, while quick repeat clicks are dropped by the base class.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiWindowClickListener extends DebouncingOnClickListener {
  final MultiWindowFragment_ViewBinding binding;

  final MultiWindowFragment fragment;

  MultiWindowClickListener(MultiWindowFragment_ViewBinding binding, MultiWindowFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
