package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that sends the footer's retry tap to the holder's onClick.
 */
class RetryClickListener extends DebouncingOnClickListener {
  final FootViewHolder_ViewBinding binding;
  final FootViewHolder holder;

  RetryClickListener(FootViewHolder_ViewBinding binding, FootViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.onClick(p0);
  }
}
