/*
 * Forwards each change of the nickname text to the fragment's onChangeNickName with the same text,
 * start, before and count values.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {
  final ModiftNickNameFragment_ViewBinding binding;

  final ModiftNickNameFragment fragment;

  NicknameTextWatcher(ModiftNickNameFragment_ViewBinding binding, ModiftNickNameFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Only onTextChanged is forwarded, because the before and after callbacks do nothing. The
   * fragment therefore sees each edit only through onChangeNickName.
   */
  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    fragment.onChangeNickName(text, start, before, count);
  }
}
