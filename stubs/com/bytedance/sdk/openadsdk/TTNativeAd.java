// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// a native ad: its fields, its click registration and its download control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    String getTitle();
    String getDescription();
    String getSource();
    String getButtonText();
    String getCodeId();
    Bitmap getAdLogo();
    TTImage getIcon();
    List<TTImage> getImageList();
    int getInteractionType();
    int getImageMode();
    View getAdView();
    void setActivityForDownloadApp(Activity activity);
    void setDownloadListener(TTAppDownloadListener listener);
    DownloadStatusController getDownloadStatusController();
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }
}
