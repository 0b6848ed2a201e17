/*
 * Cancels an ad's pending app download when the ad's delete button is clicked, then writes a
 * verbose log line under the recommend list adapter's tag.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

class DownloadCancelListener implements View.OnClickListener {
	final RecommendListAdapter adapter;
	final DownloadStatusController controller;
	DownloadCancelListener(RecommendListAdapter adapter, DownloadStatusController controller) {
		this.adapter = adapter;
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// The controller comes from the ad and may be null, so the click then does nothing.
		if (controller != null) {
			controller.cancelDownload();
			FileLogger.logVerbose("RecommendListAdapter.AD_DEMO", "取消下载");
		}
	}
}
