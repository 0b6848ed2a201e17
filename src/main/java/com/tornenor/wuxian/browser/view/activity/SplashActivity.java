package com.tornenor.wuxian.browser.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.AdSdkHelper;
import com.tornenor.wuxian.browser.prefs.AdManager;

import java.util.Timer;

/**
 * 启动页：请求开屏广告，结束后进入主页
 */
public class SplashActivity extends AppCompatActivity {

    public static final String TAG = "SplashActivity.TAG";
    private static final int AD_TIME_OUT = 3000;

    /** 广告请求已返回（成功、失败或超时） */
    boolean adRequestDone;
    ViewGroup splash_container;
    View splash_holder;
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splash_container = findViewById(R.id.splash_container);
        splash_holder = findViewById(R.id.splash_holder);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(new AdManager(this).getNextFlashCode())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot, new SplashAdCallback(this), AD_TIME_OUT);
    }

    /** 点开广告后返回时，请求已结束就进入主页 */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (adRequestDone) {
            toNextPage();
        }
    }

    void toNextPage() {
        if (leaving) {
            return;
        }
        leaving = true;
        startActivity(new Intent(this, MainActivity.class));
        // 推送带来的内容等主页注册好再发出
        new Timer().schedule(new SplashCustomTask(this), 1000);
        finish();
    }
}
