package com.tornenor.wuxian.browser;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import app.BaseApp;
import app.plugin.install.PluginLimits;

/**
 * 应用入口：初始化图片加载、插件和首次运行记录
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
    }
}
