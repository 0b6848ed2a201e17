package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

/**
 * Cancels the video ad's app download. A null controller, meaning the ad offers no
 * download, makes the click do nothing.
 */
class CSJVideoCancelListener implements View.OnClickListener {
    final AdCSJVideoHolder holder;
    final DownloadStatusController controller;

    CSJVideoCancelListener(AdCSJVideoHolder holder, DownloadStatusController controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller != null) {
            controller.cancelDownload();
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "取消下载");
        }
    }
}
