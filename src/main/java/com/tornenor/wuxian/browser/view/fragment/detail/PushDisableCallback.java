/*
 * Umeng result callback: on success it records notifications as off in AppPrefs for the fragment's
 * context; a failure does nothing, so the saved flag keeps its previous value.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.umeng.message.IUmengCallback;

class PushDisableCallback implements IUmengCallback {
    final SettingCenterFragment fragment;

    PushDisableCallback(SettingCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        AppPrefs.getInstance(fragment.context).setNotificationOn(false);
    }

    @Override
    public void onFailure(String code, String message) {

    }
}
