// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// the ad loader created by TTAdManager.createAdNative.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMillis);
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener);

    interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }
}
