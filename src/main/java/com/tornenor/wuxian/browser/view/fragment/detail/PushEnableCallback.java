/*
 * Umeng result callback: on success it records notifications as on in AppPrefs for the fragment's
 * context; a failure leaves the saved flag at its previous value.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.umeng.message.IUmengCallback;

class PushEnableCallback implements IUmengCallback {
    final SettingCenterFragment fragment;

    PushEnableCallback(SettingCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        AppPrefs.getInstance(fragment.context).setNotificationOn(true);
    }

    @Override
    public void onFailure(String code, String message) {

    }
}
