/*
 * Click handler that cancels an ad download through the DownloadStatusController given at
 * construction and writes a verbose log entry when it does.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

 class AdDownloadCancelListener implements View.OnClickListener {
    final MineFragment mineFragment;
    final DownloadStatusController downloadController;

    AdDownloadCancelListener(MineFragment fragment, DownloadStatusController controller) {
        this.mineFragment = fragment;
        this.downloadController = controller;
    }

    @Override
    public void onClick(View v) {
        // A null controller turns the click into a silent no-op, and nothing is logged either.
        if (downloadController != null) {
            downloadController.cancelDownload();
            FileLogger.logVerbose("MineFragment.AD_DEMO", "取消下载");
        }
    }
}
