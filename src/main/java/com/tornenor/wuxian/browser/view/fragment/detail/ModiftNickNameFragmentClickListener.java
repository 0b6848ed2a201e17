/*
 * Debounced click handler that forwards clicks on its bound view to
 * ModiftNickNameFragment.initOnClickListener. DebouncingOnClickListener ignores repeat taps in
 * quick succession before doClick runs, and the binding is held alongside the fragment.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModiftNickNameFragmentClickListener extends DebouncingOnClickListener {
  final ModiftNickNameFragment_ViewBinding binding;
  final ModiftNickNameFragment fragment;

  ModiftNickNameFragmentClickListener(ModiftNickNameFragment_ViewBinding binding,
      ModiftNickNameFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
