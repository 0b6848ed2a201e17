/*
 * Passes every editor action on the nickname field to the fragment's onEditorAction, ignoring the
 * action id and the key event. The boolean returned tells the TextView whether the action was
 * consumed.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.KeyEvent;
import android.widget.TextView;

class NicknameEditorActionListener implements TextView.OnEditorActionListener {
  final ModiftNickNameFragment_ViewBinding binding;

  final ModiftNickNameFragment fragment;

  NicknameEditorActionListener(ModiftNickNameFragment_ViewBinding binding, ModiftNickNameFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    return fragment.onEditorAction();
  }
}
