/*
 * Routes editor actions from a ContentFragment text field to the fragment's no-argument
 * onEditorAction.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.KeyEvent;
import android.widget.TextView;

class ContentEditorActionListener implements TextView.OnEditorActionListener {
  final ContentFragment_ViewBinding binding;

  final ContentFragment fragment;

  ContentEditorActionListener(ContentFragment_ViewBinding binding, ContentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The action id and key event are ignored, so every action is handled alike; the result tells
    // the TextView whether the action was consumed.
    return fragment.onEditorAction();
  }
}
