package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.prefs.AppPrefs;

/**
 * Saves the chosen network image mode, shows its label on the settings row and closes the dialog,
 * which cannot be closed any other way.
 */
class NetworkChoiceListener implements DialogInterface.OnClickListener {
    final SettingCenterFragment fragment;

    NetworkChoiceListener(SettingCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen row in networkOptions.
        AppPrefs.getInstance(this.fragment.context).setNetworking(which);
        fragment.tv_sel_networking.setText(fragment.networkOptions[which]);
        dialog.dismiss();
    }
}
