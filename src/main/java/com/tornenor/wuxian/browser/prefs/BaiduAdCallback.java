package com.tornenor.wuxian.browser.prefs;

import com.tornenor.base.util.FileLogger;

import java.util.List;

import vendor.ads.baidu.feed.ClickHandler;
import vendor.ads.baidu.feed.FeedAdLoader;

/**
 * 百度信息流广告的回调：拿到的广告按位置存进 AdManager
 */
class BaiduAdCallback implements FeedAdLoader.FeedAdListener {
    final AdManager manager;
    final int type;

    BaiduAdCallback(AdManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onNativeLoad(List<ClickHandler> ads) {
        switch (type) {
            case 0:
                manager.flashBaiduViews.addAll(ads);
                break;
            case 1:
                manager.listBaiduViews.addAll(ads);
                break;
            case 2:
                manager.videoBaiduViews.addAll(ads);
                break;
            case 3:
                manager.detailBaiduViews.addAll(ads);
                break;
            case 4:
                manager.recommendBaiduViews.addAll(ads);
                break;
            case 5:
                manager.userCenterBaiduViews.addAll(ads);
                break;
            default:
                manager.otherBaiduViews.addAll(ads);
                break;
        }
    }

    @Override
    public void onNativeFail(int code, String message) {
        FileLogger.logVerbose("AdDebug", "baidu fail:" + type + ":" + code + " " + message);
    }
}
