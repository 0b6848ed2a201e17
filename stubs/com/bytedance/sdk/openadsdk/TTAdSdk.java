// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// the SDK entry point. No network: ad loaders answer with plain ads built from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final PlainAdManager MANAGER = new PlainAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, String appId, String appName) {
        return MANAGER.setAppId(appId).setName(appName);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static final class PlainAdManager implements TTAdManager {
        String appId;
        String appName;

        @Override
        public TTAdNative createAdNative(Context context) {
            return new PlainAdNative(context);
        }

        @Override
        public TTAdManager setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        @Override
        public TTAdManager setName(String appName) {
            this.appName = appName;
            return this;
        }

        @Override
        public String getSDKVersion() {
            return "stand-in";
        }
    }
}
