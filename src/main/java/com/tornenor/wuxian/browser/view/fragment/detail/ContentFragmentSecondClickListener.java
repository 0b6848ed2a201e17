/*
 * Second click listener of the same form. It stores a ContentFragment_ViewBinding and its
 * fragment, and each debounced doClick hands the clicked view to
 * ContentFragment.initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment.
 */
class ContentFragmentSecondClickListener extends DebouncingOnClickListener {
  final ContentFragment_ViewBinding binding;
  final ContentFragment fragment;

  ContentFragmentSecondClickListener(ContentFragment_ViewBinding binding, ContentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
