// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// the ad loader. It answers on the main thread with plain ads built from the AdSlot; an empty code id
// is refused like the real SDK does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class PlainAdNative implements TTAdNative {
    static final int ERROR_NO_CODE = 40006;
    private static final int[] FEED_MODES = {TTAdConstant.IMAGE_MODE_SMALL_IMG, TTAdConstant.IMAGE_MODE_LARGE_IMG,
            TTAdConstant.IMAGE_MODE_GROUP_IMG, TTAdConstant.IMAGE_MODE_VIDEO};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    PlainAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE, "code id is empty");
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new PlainFeedAd(context, adSlot, i, FEED_MODES[i % FEED_MODES.length]));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMillis) {
        loadSplashAd(adSlot, listener);
    }

    @Override
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE, "code id is empty");
                    return;
                }
                listener.onSplashAdLoad(new PlainSplashAd(context, adSlot));
            }
        });
    }
}
