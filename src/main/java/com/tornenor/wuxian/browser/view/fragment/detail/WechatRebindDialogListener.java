/*
 * Positive-button handler for the wechat rebinding prompt. It opens AuthWechatFragment from
 * PersonalInfoFragment, the same screen used when no wechat name is bound.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

class WechatRebindDialogListener implements DialogInterface.OnClickListener {
  final PersonalInfoFragment fragment;

  WechatRebindDialogListener(PersonalInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.startFragment(AuthWechatFragment.newInstance());
  }
}
