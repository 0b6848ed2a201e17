package com.tornenor.wuxian.browser.view.activity;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tornenor.base.util.FileLogger;

/**
 * 开屏广告的交互：跳过或倒计时结束后进入主页
 */
class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {

    final SplashAdCallback callback;

    SplashAdInteractionListener(SplashAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked(View view, int type) {
        FileLogger.logVerbose("SplashActivity.TAG", "onAdClicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        FileLogger.logVerbose("SplashActivity.TAG", "onAdShow");
    }

    @Override
    public void onAdSkip() {
        callback.activity.toNextPage();
    }

    @Override
    public void onAdTimeOver() {
        callback.activity.toNextPage();
    }
}
