/*
 * Receives the splash-ad loading callbacks for SplashActivity, writing into its fields and calling
 * its navigation. Error and timeout both mark the request done and move on via toNextPage. A
 * successful load marks it done, puts the ad's view into the activity's container and hides
 * splash_holder.
 */
package com.tornenor.wuxian.browser.view.activity;

import android.support.annotation.MainThread;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tornenor.base.util.FileLogger;

class SplashAdCallback implements TTAdNative.SplashAdListener {

    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        FileLogger.logVerbose("SplashActivity.TAG", "onError:" + message);
        // The flag is set before toNextPage, so it already reads true by the time toNextPage runs.
        activity.adRequestDone = true;
        activity.toNextPage();
    }

    @MainThread
    @Override
    public void onTimeout() {
        FileLogger.logVerbose("SplashActivity.TAG", "开屏广告加载超时");
        activity.adRequestDone = true;
        activity.toNextPage();
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        FileLogger.logVerbose("SplashActivity.TAG", "开屏广告请求成功");
        activity.adRequestDone = true;
        // A null ad returns after the flag is set, but without calling toNextPage or touching the
        // container.
        if (ad == null) {
            return;
        }
        //获取SplashView
        View splashView = ad.getSplashView();
        //把SplashView 添加到ViewGroup中
        activity.splash_container.removeAllViews();
        activity.splash_container.addView(splashView);
        //设置该广告的交互监听
        ad.setSplashInteractionListener(new SplashAdInteractionListener(this));

        activity.splash_holder.setVisibility(View.INVISIBLE);
    }
}
