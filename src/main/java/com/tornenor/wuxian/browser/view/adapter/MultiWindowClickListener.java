/*
 * Forwards a debounced click on a multi-window row to the holder's OnClick, so the holder alone
 * decides the action.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MultiWindowClickListener extends DebouncingOnClickListener {
  final MultiWindowAdapter.MultiWindowViewHolder holder;
  final MultiWindowAdapter$MultiWindowViewHolder_ViewBinding binding;
  MultiWindowClickListener(MultiWindowAdapter$MultiWindowViewHolder_ViewBinding binding, MultiWindowAdapter.MultiWindowViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.OnClick(p0);
  }
}
