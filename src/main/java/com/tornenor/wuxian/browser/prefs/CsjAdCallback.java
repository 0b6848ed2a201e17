package com.tornenor.wuxian.browser.prefs;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tornenor.base.util.FileLogger;

import java.util.List;

/**
 * 穿山甲信息流广告的回调：拿到的广告按位置存进 AdManager
 */
class CsjAdCallback implements TTAdNative.FeedAdListener {
    final AdManager manager;
    final int type;

    CsjAdCallback(AdManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onError(int code, String message) {
        FileLogger.logVerbose("AdDebug", "csj error:" + type + ":" + code + " " + message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null) {
            return;
        }
        switch (type) {
            case 0:
                manager.flashCsjAds.addAll(ads);
                break;
            case 1:
                manager.listCsjAds.addAll(ads);
                break;
            case 2:
                manager.videoCsjAds.addAll(ads);
                break;
            case 3:
                manager.detailCsjAds.addAll(ads);
                break;
            case 4:
                manager.recommendCsjAds.addAll(ads);
                break;
            case 5:
                manager.userCenterCsjAds.addAll(ads);
                break;
            default:
                manager.otherCsjAds.addAll(ads);
                break;
        }
    }
}
