/*
 * Forwards a click on a view bound in ModiftNickNameFragment to the fragment's
 * initOnClickListener, passing the view on. The debouncing base class decides whether doClick runs
 * for a given click.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NicknameClickListener extends DebouncingOnClickListener {
  final ModiftNickNameFragment_ViewBinding binding;

  final ModiftNickNameFragment fragment;

  NicknameClickListener(ModiftNickNameFragment_ViewBinding binding, ModiftNickNameFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
