/*
 * When the popup it is attached to closes, this clears the background dimming through
 * dimBackground(fragment, false), the reverse of CameraResultSubscriber's call.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.widget.PopupWindow;

class PersonalInfoDismissListener implements PopupWindow.OnDismissListener {
    final PersonalInfoFragment fragment;

    PersonalInfoDismissListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        PersonalInfoFragment.dimBackground(fragment, false);
    }
}
