// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// a plain open-screen ad: a text view naming the slot, shown for three seconds, then time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class PlainSplashAd implements TTSplashAd {
    static final long SHOW_MILLIS = 3000;

    private final TextView view;
    private final AdSlot slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean finished;

    PlainSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText("广告 " + slot.getCodeId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(PlainFeedAd.TAG, "click on splash ad " + PlainSplashAd.this.slot.getCodeId());
                if (listener != null) listener.onAdClicked(v, getInteractionType());
            }
        });
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener l) {
        this.listener = l;
        if (l == null) return;
        l.onAdShow(view, getInteractionType());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finished && listener != null) {
                    finished = true;
                    listener.onAdTimeOver();
                }
            }
        }, SHOW_MILLIS);
    }
}
