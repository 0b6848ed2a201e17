/*
 * Builds the header of ContentFragment's list and fills its ad container with the detail ad that
 * AdManager supplies. An express ad view is moved into the container and rendered. A feed ad is
 * inflated into the large-picture layout and bound through the fragment. The header view is
 * returned whether or not an ad was placed.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.prefs.AdManager;
import com.qq.e.ads.nativ.NativeExpressADView;

class ContentAdapterViewProvider implements RecyclerArrayAdapter.a_2 {
    final ContentFragment fragment;

    ContentAdapterViewProvider(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    public View a(ViewGroup viewGroup) {
        Object detailAd = AdManager.getInstance(fragment.context).getDetailAd();
        if (detailAd != null && (detailAd instanceof NativeExpressADView)) {
            NativeExpressADView nativeExpressADView = (NativeExpressADView) detailAd;
            if (nativeExpressADView != null) {
                // A view can have only one parent, and addView throws if it already has one, so an
                // ad view still attached elsewhere is detached first.
                ViewGroup parent = (ViewGroup) nativeExpressADView.getParent();
                if (parent != null) {
                    parent.removeView(nativeExpressADView);
                }
            }
            nativeExpressADView.render();
            fragment.containerFrame.addView(nativeExpressADView);
        } else if (detailAd != null && (detailAd instanceof TTFeedAd)) {
            TTFeedAd feedAd = (TTFeedAd) detailAd;
            // Only image mode 3 is laid out; for other modes the container is left as it is.
            if (feedAd.getImageMode() == 3) {
                // The container holds only the ad, so an ad added by an earlier header is removed.
                fragment.containerFrame.removeAllViews();
                ViewGroup adView = (ViewGroup) LayoutInflater.from(fragment.context).inflate(com.tornenor.wuxian.browser.R.layout.item_ad_large_pic, null);
                fragment.bindFeedAd(adView, feedAd);
                fragment.containerFrame.addView(adView);
            }
        }
        return fragment.headerView;
    }

    /**
     * Header bind callback; it only writes an empty verbose log line.
     */
    public void a(View view) {
        FileLogger.logVerbose("");
    }
}
