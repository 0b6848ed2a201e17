/*
 * Click listener that asks the ad's DownloadStatusController to cancel the current app download,
 * then writes a verbose log line saying so.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

class CSJSmallPicCancelListener implements View.OnClickListener {
    final AdCSJSmallPicHolder holder;
    final DownloadStatusController controller;

    CSJSmallPicCancelListener(AdCSJSmallPicHolder holder, DownloadStatusController controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // With a null controller the tap is a no-op: nothing is cancelled and nothing is logged.
        if (controller != null) {
            controller.cancelDownload();
            FileLogger.logVerbose("AdCSJSmallPicHolder.TAG", "取消下载");
        }
    }
}
