/*
 * Debounced click handler for a ContentFragment view. DebouncingOnClickListener filters rapid
 * repeat taps and calls doClick, which passes the tapped view to the fragment's
 * initOnClickListener. The view binding is also kept as a field.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment.
 */
class ContentFragmentClickListener extends DebouncingOnClickListener {
  final ContentFragment_ViewBinding binding;
  final ContentFragment fragment;

  ContentFragmentClickListener(ContentFragment_ViewBinding binding, ContentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.initOnClickListener(view);
  }
}
