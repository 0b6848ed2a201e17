/*
 * Shows one ad-SDK feed ad as a list row with a video area. setData runs setupInteraction, which
 * registers the row with the ad, fills the title, description, source and logo, and chooses the
 * buttons by interaction type. It then sets a video play listener and places the ad's own view
 * into the video frame. Download ads (type 4) also get stop and remove buttons tied to the ad's
 * download status controller, plus a download listener that is stored in AppPrefs under this
 * holder. Any exception in setData is caught and printed, so a failed bind leaves the row partly
 * filled instead of propagating.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class AdCSJVideoHolder extends BaseViewHolder<TTFeedAd> {
    private static final String tag = "AdCSJVideoHolder.TAG";

    public ViewGroup parent;
    private AQuery2 query;

    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.tv_listitem_ad_title)
    TextView tv_listitem_ad_title;
    @BindView(R.id.iv_listitem_video)
    FrameLayout iv_listitem_video;
    @BindView(R.id.tv_listitem_ad_source)
    TextView tv_listitem_ad_source;
    @BindView(R.id.tv_listitem_ad_desc)
    TextView tv_listitem_ad_desc;
    @BindView(R.id.btn_listitem_creative)
    Button btn_listitem_creative;
    @BindView(R.id.iv_logo_icon)
    ImageView iv_logo_icon;
    @BindView(R.id.btn_listitem_stop)
    Button btn_listitem_stop;
    @BindView(R.id.btn_listitem_remove)
    Button btn_listitem_remove;

    public AdCSJVideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_video);

        ButterKnife.bind(this, itemView);
        this.parent = parent;
        this.query = new AQuery2(this.getContext());
    }

    private void setupInteraction(final TTFeedAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(itemView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btn_listitem_creative);
        // Here the video frame, not an image, is the second creative view.
        creativeViews.add(iv_listitem_video);
        ad.registerViewForInteraction((ViewGroup) itemView, clickViews, creativeViews, new CSJVideoAdListener(this));
        tv_listitem_ad_title.setText(ad.getTitle());
        tv_listitem_ad_desc.setText(ad.getDescription());
        // A null source shows the fixed placeholder text, so a recycled row never keeps the
        // previous ad's source.
        tv_listitem_ad_source.setText(
                ad.getSource() == null ? "广告来源" : ad.getSource());
        iv_logo_icon.setImageBitmap(ad.getAdLogo());

        final Button btn = btn_listitem_creative;
        // 交互类型：2、3 查看详情，4 下载，5 拨打电话
        switch (ad.getInteractionType()) {
            case 4:
                // The download activity is set only when the context is an Activity; any other
                // context skips the call.
                if (getContext() instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) getContext());
                }
                btn.setVisibility(View.VISIBLE);
                btn_listitem_stop.setVisibility(View.VISIBLE);
                btn_listitem_remove.setVisibility(View.VISIBLE);
                // No button text is set for type 4. Instead, the button is passed to the download
                // listener.
                bindDownloadListener(btn, ad);
                bindStopAndRemove(btn_listitem_stop, btn_listitem_remove, ad);
                break;
            case 2:
            case 3:
                btn.setVisibility(View.VISIBLE);
                btn.setText("查看详情");
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                break;
            case 5:
                btn.setVisibility(View.VISIBLE);
                btn.setText("立即拨打");
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                break;
            // Types outside 2 to 5 hide all three buttons and log a verbose entry.
            default:
                btn.setVisibility(View.GONE);
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                FileLogger.logVerbose(tag, "交互类型异常");
        }

    }

    // 列表数据、item数据的绑定
    @Override
    public void setData(@NonNull final TTFeedAd ad) {
        try {
            setupInteraction(ad);

            // A new play listener is attached on every bind, after the interaction setup.
            ad.setVideoAdListener(new CSJVideoPlayListener(this));

            if (iv_listitem_video != null) {
                View adView = ad.getAdView();
                // An Android view can have only one parent, so adding a view that is already
                // attached would throw. A null or already attached view is skipped, and the frame
                // keeps its current children.
                if (adView != null && adView.getParent() == null) {
                    // Clearing first drops a video view left by the previous ad shown in this
                    // recycled row.
                    iv_listitem_video.removeAllViews();
                    iv_listitem_video.addView(adView); //add video view
                }
            }
        } catch (Exception e) {
            // The error goes only to the stack trace output. FileLogger is not used and the caller
            // is not told.
            e.printStackTrace();
        }
    }


    private void bindStopAndRemove(Button btnStop, Button btnRemove, TTFeedAd ttFeedAd) {
        final DownloadStatusController controller = ttFeedAd.getDownloadStatusController();
        // Stop and remove share the one controller taken from this ad.
        btnStop.setOnClickListener(new CSJVideoChangeStatusListener(this, controller));
        btnRemove.setOnClickListener(new CSJVideoCancelListener(this, controller));
    }

    private void bindDownloadListener(final Button button, TTFeedAd ttFeedAd) {
        final CSJVideoDownloadListener listener = new CSJVideoDownloadListener(this, button);
        ttFeedAd.setDownloadListener(listener);
        // The listener is also recorded in the shared prefs object, keyed by this holder.
        AppPrefs.getInstance(getContext()).getDownloadListeners().put(this, listener);
    }

}
