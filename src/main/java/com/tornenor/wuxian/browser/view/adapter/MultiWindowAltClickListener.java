/*
 * Forwards a debounced click on a multi-window row to the row holder's OnClick, which decides what
 * the click does.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiWindowAltClickListener extends DebouncingOnClickListener {
  final MultiWindowAdapter.MultiWindowViewHolder holder;
  final MultiWindowAdapter$MultiWindowViewHolder_ViewBinding binding;
  MultiWindowAltClickListener(MultiWindowAdapter$MultiWindowViewHolder_ViewBinding binding, MultiWindowAdapter.MultiWindowViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.OnClick(p0);
  }
}
