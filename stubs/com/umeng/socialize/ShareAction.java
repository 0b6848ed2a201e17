// Stand-in for UMeng's share/sign-in SDK (com.umeng.socialize), not available from Maven Central:
// a share request. share() records what was asked and answers success to the callback; open() is the
// share board: with no user to pick, it shares to the first platform of its display list.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    /** The share board; the platform picked on it is the first one shown. */
    public void open() {
        UMShareAPI.record("board " + java.util.Arrays.toString(displayList));
        platform = displayList.length > 0 ? displayList[0] : null;
        share();
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void share() {
        UMShareAPI.record("share " + platform + " text=" + text + " media=" + media);
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (p == null) {
                    l.onError(null, new IllegalStateException("no platform set"));
                } else {
                    l.onResult(p);
                }
            }
        });
    }
}
