package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tornenor.base.util.FileLogger;

/**
 * Logs clicks, creative clicks and impressions for the video ad. The logs are skipped when
 * the SDK passes a null ad.
 */
class CSJVideoAdListener implements TTNativeAd.AdInteractionListener {
    final AdCSJVideoHolder holder;

    CSJVideoAdListener(AdCSJVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "被创意按钮被点击");
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "展示");
        }
    }
}
