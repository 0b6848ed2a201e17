/*
 * Dialog button handler for PersonalInfoFragment that starts a new AuthAlipayFragment through
 * startFragment; the which argument is ignored, so every button it serves does the same.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

class AuthAlipayDialogListener implements DialogInterface.OnClickListener {
    final PersonalInfoFragment fragment;

    AuthAlipayDialogListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startFragment(AuthAlipayFragment.newInstance());
    }
}
