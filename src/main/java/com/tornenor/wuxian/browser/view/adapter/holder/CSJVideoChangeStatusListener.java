package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

/**
 * Toggles the download state of the video ad's app. Nothing happens when the ad has no
 * download controller.
 */
class CSJVideoChangeStatusListener implements View.OnClickListener {
    final AdCSJVideoHolder holder;
    final DownloadStatusController controller;

    CSJVideoChangeStatusListener(AdCSJVideoHolder holder, DownloadStatusController controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller != null) {
            controller.changeDownloadStatus();
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "改变下载状态");
        }
    }
}
