// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// a plain feed ad built from the request: title and placeholder images from the slot's code id,
// clicks reported to the registered listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoAdView;

import java.util.ArrayList;
import java.util.List;

class PlainFeedAd implements TTFeedAd {
    static final String TAG = "TTAdStandIn";
    static final String IMAGE_HOST = "http://ad.example/placeholder/";

    private final Context context;
    private final AdSlot slot;
    private final int index;
    private final int imageMode;
    private final List<TTImage> images = new ArrayList<>();
    private TTAppDownloadListener downloadListener;
    private VideoAdListener videoAdListener;
    private Activity downloadActivity;
    private View adView;
    private int clickCount;

    PlainFeedAd(Context context, AdSlot slot, int index, int imageMode) {
        this.context = context;
        this.slot = slot;
        this.index = index;
        this.imageMode = imageMode;
        int w = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : 640;
        int h = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : 320;
        int count = imageMode == TTAdConstant.IMAGE_MODE_GROUP_IMG ? 3 : 1;
        for (int i = 0; i < count; i++) {
            images.add(new TTImage(w, h, placeholderUrl(slot.getCodeId(), index, i, w, h)));
        }
    }

    static String placeholderUrl(String codeId, int index, int image, int w, int h) {
        return IMAGE_HOST + w + "x" + h + ".png?code=" + android.net.Uri.encode(codeId) + "&n=" + index + "_" + image;
    }

    @Override
    public String getTitle() {
        return "广告 " + slot.getCodeId() + " #" + (index + 1);
    }

    @Override
    public String getDescription() {
        return "广告位 " + slot.getCodeId();
    }

    @Override
    public String getSource() {
        return "广告";
    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }

    @Override
    public String getCodeId() {
        return slot.getCodeId();
    }

    @Override
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.LTGRAY);
        return logo;
    }

    @Override
    public TTImage getIcon() {
        return new TTImage(64, 64, placeholderUrl(slot.getCodeId(), index, -1, 64, 64));
    }

    @Override
    public List<TTImage> getImageList() {
        return images;
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    /** Video ads give a NativeVideoAdView showing the cover picture; other modes have no view. */
    @Override
    public View getAdView() {
        if (imageMode != TTAdConstant.IMAGE_MODE_VIDEO) {
            return null;
        }
        if (adView == null) {
            NativeVideoAdView view = new NativeVideoAdView(context);
            ImageView cover = new ImageView(context);
            cover.setContentDescription(images.get(0).getImageUrl());
            view.addView(cover);
            adView = view;
            if (videoAdListener != null) {
                videoAdListener.onVideoLoad(this);
            }
        }
        return adView;
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        this.downloadActivity = activity;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    /** Not a download ad: no app download to control. */
    @Override
    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCount++;
                        Log.i(TAG, "click on ad " + getCodeId() + " #" + index);
                        if (listener != null) listener.onAdClicked(view, PlainFeedAd.this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCount++;
                        Log.i(TAG, "creative click on ad " + getCodeId() + " #" + index);
                        if (listener != null) listener.onAdCreativeClick(view, PlainFeedAd.this);
                    }
                });
            }
        }
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    int getClickCount() {
        return clickCount;
    }
}
