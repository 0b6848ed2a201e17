/*
 * Logs ad interaction events for feed ads in the recommend list: a click on the ad, a click on its
 * creative button, and each time the ad is shown.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tornenor.base.util.FileLogger;

class RecommendAdListener implements TTNativeAd.AdInteractionListener {
	final RecommendListAdapter adapter;

	RecommendAdListener(RecommendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdClicked(View view, TTNativeAd ad) {
		// Each callback checks for a null ad before reading its title. A null ad is skipped
		// without a log line.
		if (ad != null) {
			FileLogger.logVerbose("RecommendListAdapter.AD_DEMO", "广告" + ad.getTitle() + "被点击");
		}
	}

	@Override
	public void onAdCreativeClick(View view, TTNativeAd ad) {
		if (ad != null) {
			FileLogger.logVerbose("RecommendListAdapter.AD_DEMO", "广告" + ad.getTitle() + "被创意按钮被点击");
		}
	}

	@Override
	public void onAdShow(TTNativeAd ad) {
		if (ad != null) {
			FileLogger.logVerbose("RecommendListAdapter.AD_DEMO", "广告" + ad.getTitle() + "展示");
		}
	}
}
