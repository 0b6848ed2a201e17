// Stand-in for UMeng's share/sign-in SDK (com.umeng.socialize), not available from Maven Central:
// a picture to share, by url or resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public String toUrl() { return url; }
    public int getResId() { return resId; }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resId;
    }
}
