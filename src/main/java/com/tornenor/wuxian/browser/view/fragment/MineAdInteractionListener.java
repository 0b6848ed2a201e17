/*
 * Native ad interaction callbacks for MineFragment that only write verbose logs: one for a click
 * on the ad, one for a click on its creative button, and one when the ad is shown. Each entry
 * includes the ad title.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tornenor.base.util.FileLogger;

 class MineAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final MineFragment mineFragment;

    MineAdInteractionListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        // A null ad skips logging, because its title cannot be read.
        if (ad != null) {
            FileLogger.logVerbose("MineFragment.AD_DEMO", "广告" + ad.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("MineFragment.AD_DEMO", "广告" + ad.getTitle() + "被创意按钮被点击");
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("MineFragment.AD_DEMO", "广告" + ad.getTitle() + "展示");
        }
    }
}
