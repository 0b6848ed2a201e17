/*
 * Click handler that asks the DownloadStatusController given at construction to change the current
 * download status and writes a verbose log entry when it does.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

 class AdDownloadChangeListener implements View.OnClickListener {
    final MineFragment mineFragment;
    final DownloadStatusController downloadController;

    AdDownloadChangeListener(MineFragment fragment, DownloadStatusController controller) {
        this.mineFragment = fragment;
        this.downloadController = controller;
    }

    @Override
    public void onClick(View v) {
        // With a null controller the click changes nothing and logs nothing.
        if (downloadController != null) {
            downloadController.changeDownloadStatus();
            FileLogger.logVerbose("MineFragment.AD_DEMO", "改变下载状态");
        }
    }
}
