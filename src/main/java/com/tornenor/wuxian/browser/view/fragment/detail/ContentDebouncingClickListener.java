/*
 * Click listener for ContentFragment views; the DebouncingOnClickListener base drops clicks that
 * come in quick succession, and each accepted click goes to initOnClickListener with the clicked
 * view.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContentDebouncingClickListener extends DebouncingOnClickListener {
  final ContentFragment_ViewBinding binding;

  final ContentFragment fragment;

  ContentDebouncingClickListener(ContentFragment_ViewBinding binding, ContentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
