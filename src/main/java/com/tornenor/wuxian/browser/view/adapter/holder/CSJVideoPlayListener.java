package com.tornenor.wuxian.browser.view.adapter.holder;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tornenor.base.util.FileLogger;

/**
 * Logs the playback events of the video ad: load, error, start, pause and resume. The logs are
 * skipped when the SDK passes a null ad.
 */
class CSJVideoPlayListener implements TTFeedAd.VideoAdListener {
    final AdCSJVideoHolder holder;

    CSJVideoPlayListener(AdCSJVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "视频加载完成");
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        FileLogger.logVerbose("AdCSJVideoHolder.TAG", "视频播放出错 errorCode=" + errorCode + " extraCode=" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "开始播放");
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "暂停播放");
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        if (ad != null) {
            FileLogger.logVerbose("AdCSJVideoHolder.TAG", "广告" + ad.getTitle() + "继续播放");
        }
    }
}
