package com.tornenor.wuxian.browser;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import app.BaseApp;
import app.plugin.install.PluginLimits;

/**
 * 应用入口：初始化图片加载、插件、广告、友盟（分享/推送/统计）和首次运行记录
 */
public class App extends BaseApp {

    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App d() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        PluginLimits.initPlugin(this);
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (prefs.isFirstRun()) {
            prefs.setInstallTime(System.currentTimeMillis());
            prefs.setFirstRun(false);
        }
        prefs.setSessionStart(System.currentTimeMillis());
        prefs.resetTabState();
        TTAdSdk.init(this, "", getString(R.string.app_name));
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        registerPush(prefs);
    }

    /** 注册推送，得到的设备 token 存下，登录时随用户信息上报 */
    private void registerPush(final AppPrefs prefs) {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                prefs.setPushToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
