// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// the SDK's video ad view (the app only tests for it); a plain frame holding the cover picture.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeVideoAdView extends FrameLayout {
    public NativeVideoAdView(Context context) {
        super(context);
    }
}
