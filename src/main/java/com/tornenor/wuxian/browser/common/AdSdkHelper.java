package com.tornenor.wuxian.browser.common;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告 SDK 的入口：开屏页和 AdManager 由此取得 TTAdManager，再创建广告加载器
 */
public class AdSdkHelper {

    private AdSdkHelper() {
    }

    /**
     * 返回 SDK 的广告管理器
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
