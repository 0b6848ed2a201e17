/*
 * Dialog button handler for PersonalInfoFragment that starts a new PhoneBindingFragment; the which
 * argument is ignored, so every button it serves does the same.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

class PhoneBindingDialogListener implements DialogInterface.OnClickListener {
    final PersonalInfoFragment fragment;

    PhoneBindingDialogListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startFragment(PhoneBindingFragment.newInstance());
    }
}
