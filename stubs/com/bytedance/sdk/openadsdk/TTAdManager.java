// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// the SDK entry that hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
    TTAdManager setAppId(String appId);
    TTAdManager setName(String appName);
    String getSDKVersion();
}
