/*
 * Second debounced click listener for ContentFragment views; each accepted click is passed with
 * its view to the same initOnClickListener, and rapid repeat clicks are dropped by the base class.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContentDebouncingClickListenerAlt extends DebouncingOnClickListener {
  final ContentFragment_ViewBinding binding;

  final ContentFragment fragment;

  ContentDebouncingClickListenerAlt(ContentFragment_ViewBinding binding, ContentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
