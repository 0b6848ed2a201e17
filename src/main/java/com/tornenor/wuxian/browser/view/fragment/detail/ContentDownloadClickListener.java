/*
 * Click handler that asks the DownloadStatusController captured at construction to change the ad's
 * download status, then writes a verbose log line.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

class ContentDownloadClickListener implements View.OnClickListener {
    final DownloadStatusController controller;
    final ContentFragment fragment;

    ContentDownloadClickListener(ContentFragment contentFragment, DownloadStatusController downloadStatusController) {
        this.fragment = contentFragment;
        this.controller = downloadStatusController;
    }

    public void onClick(View view) {
        // A null controller turns the click into a no-op with no log line.
        if (this.controller != null) {
            this.controller.changeDownloadStatus();
            FileLogger.logVerbose("ContentFragment.AD_DEMO", "改变下载状态");
        }
    }
}
