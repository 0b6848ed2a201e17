/*
 * Click handler for ContentFragment's ad download UI that cancels the download through the
 * DownloadStatusController given at construction and logs the cancel.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

class ContentCancelDownloadClickListener implements View.OnClickListener {
    final DownloadStatusController controller;
    final ContentFragment fragment;

    ContentCancelDownloadClickListener(ContentFragment contentFragment, DownloadStatusController downloadStatusController) {
        this.fragment = contentFragment;
        this.controller = downloadStatusController;
    }

    public void onClick(View view) {
        // The controller may be null; in that case the click does nothing and nothing is logged.
        if (this.controller != null) {
            this.controller.cancelDownload();
            FileLogger.logVerbose("ContentFragment.AD_DEMO", "取消下载");
        }
    }
}
