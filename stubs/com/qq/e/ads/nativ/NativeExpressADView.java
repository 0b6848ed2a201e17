// Stand-in for Tencent's GDT ad SDK (com.qq.e), not available from Maven Central:
// one express (self-drawing) ad: a plain view with the ad's title and placeholder picture url,
// clicks reported to the loader's listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final String posId;
    private final String title;
    private final String imageUrl;
    private boolean rendered;
    private boolean destroyed;
    private int clickCount;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener, String posId, int index,
                        ADSize size) {
        super(context);
        this.listener = listener;
        this.posId = posId;
        this.title = "广告 " + posId + " #" + (index + 1);
        int w = size != null && size.getWidth() > 0 ? size.getWidth() : 640;
        int h = size != null && size.getHeight() > 0 ? size.getHeight() : 320;
        this.imageUrl = "http://ad.example/placeholder/" + w + "x" + h + ".png?code=" + android.net.Uri.encode(posId)
                + "&n=" + index;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                Log.i("GdtStandIn", "click on ad " + NativeExpressADView.this.posId);
                if (NativeExpressADView.this.listener != null) {
                    NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
                }
            }
        });
    }

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getPosId() { return posId; }
    int getClickCount() { return clickCount; }

    /** Draws the ad into this view: a text line with the title. */
    public void render() {
        if (destroyed) {
            if (listener != null) listener.onRenderFail(this);
            return;
        }
        if (!rendered) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setText(title);
            text.setContentDescription(imageUrl);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            rendered = true;
        }
        if (listener != null) {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        rendered = false;
    }
}
