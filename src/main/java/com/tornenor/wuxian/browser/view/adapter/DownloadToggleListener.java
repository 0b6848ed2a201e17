/*
 * Asks an ad's download controller to change its download status when the ad's download button is
 * clicked, and writes a verbose log line under the recommend list adapter's tag.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.tornenor.base.util.FileLogger;

class DownloadToggleListener implements View.OnClickListener {
	final RecommendListAdapter adapter;
	final DownloadStatusController controller;

	DownloadToggleListener(RecommendListAdapter adapter, DownloadStatusController controller) {
		this.adapter = adapter;
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// A null controller makes the click a no-op instead of throwing.
		if (controller != null) {
			controller.changeDownloadStatus();
			FileLogger.logVerbose("RecommendListAdapter.AD_DEMO", "改变下载状态");
		}
	}
}
