/*
 * Positive-button handler for the logout confirmation. It posts a StatusBean with code -1 on the
 * login tag, then pops PersonalInfoFragment off the fragment stack.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.model.share.StatusBean;

import org.simple.eventbus.EventBus;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
  final PersonalInfoFragment fragment;

  LogoutConfirmListener(PersonalInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    StatusBean code = new StatusBean();
    code.setCode(-1);
    EventBus.getDefault().post(code, "MineFragment.LOGIN_TAG");
    fragment.popFragment();
  }
}
