/*
 * Handles a pick in the text-size dialog: the chosen index is saved to AppPrefs, copied to
 * BrowserConfig.configVersion, shown via the fragment's textSizeOptions, and announced as
 * ProfileEvent type 13.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;
import android.util.Log;

import com.tornenor.wuxian.browser.common.BrowserConfig;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import org.simple.eventbus.EventBus;

/**
 * 文字号大小设置事件
 */
class TextSizeDialogListener implements DialogInterface.OnClickListener {
    final SettingCenterFragment fragment;

    TextSizeDialogListener(SettingCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into textSizeOptions, so the dialog's items must match that
        // array; InfoListPageFragment answers the type 13 event with loadMore.
        AppPrefs.getInstance(this.fragment.context).setTextSize(which);
        //同步当前的文字大小
        BrowserConfig.configVersion = which;
        fragment.tv_select_text_size.setText(fragment.textSizeOptions[which]);
        dialog.dismiss();
        EventBus.getDefault().post(new ProfileEvent(13),
                "MineFragment.PROFILE_TAG");
        Log.d("===>", "ProfileEvent.TYPE_MODIFY_TEXTSIZE"+"===onClick");
    }
}
