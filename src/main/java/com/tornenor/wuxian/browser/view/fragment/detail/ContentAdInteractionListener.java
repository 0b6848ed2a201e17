/*
 * Logs native ad events for ContentFragment under the ContentFragment.AD_DEMO tag; a
 * creative-button click, a show and a click each write one verbose line that includes the ad's
 * title.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tornenor.base.util.FileLogger;

class ContentAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final ContentFragment fragment;

    ContentAdInteractionListener(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    public void onAdCreativeClick(View view, TTNativeAd ad) {
        // A null ad is skipped, because its title is needed to build the message.
        if (ad != null) {
            FileLogger.logVerbose("ContentFragment.AD_DEMO", "广告" + ad.getTitle() + "被创意按钮被点击");
        }
    }

    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("ContentFragment.AD_DEMO", "广告" + ad.getTitle() + "展示");
        }
    }

    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("ContentFragment.AD_DEMO", "广告" + ad.getTitle() + "被点击");
        }
    }
}
