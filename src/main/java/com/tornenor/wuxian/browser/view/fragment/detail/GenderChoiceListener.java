/*
 * Handles taps in the gender single-choice dialog. Index 0 posts ProfileEvent(5, "1") and index 1
 * posts ProfileEvent(5, "2") on the profile tag, where PersonalInfoFragment turns them into a
 * presenter update. Any other index posts nothing, and the dialog is dismissed in every case.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.model.share.ProfileEvent;

import org.simple.eventbus.EventBus;

class GenderChoiceListener implements DialogInterface.OnClickListener {
  final PersonalInfoFragment fragment;

  GenderChoiceListener(PersonalInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        EventBus.getDefault().post(new ProfileEvent(5, "1"), "MineFragment.PROFILE_TAG");
        break;
      case 1:
        EventBus.getDefault().post(new ProfileEvent(5, "2"), "MineFragment.PROFILE_TAG");
        break;
    }

    dialog.dismiss();
  }
}
