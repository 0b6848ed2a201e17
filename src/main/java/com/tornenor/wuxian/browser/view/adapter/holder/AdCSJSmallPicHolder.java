/*
 * Shows one ad-SDK feed ad as a small-picture list row. The constructor inflates the row layout
 * and binds its child views through ButterKnife. setData first runs setupInteraction, which
 * registers the row with the ad, fills the title, description and logo, and shapes the three
 * buttons from the ad's interaction type. It then loads the first valid image through AQuery2.
 * Only download ads (type 4) wire the stop and remove buttons to the ad's download status
 * controller and attach a download listener, which is also stored in AppPrefs under this holder.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class AdCSJSmallPicHolder extends BaseViewHolder<TTFeedAd> {
    private static final String tag = "AdCSJSmallPicHolder.TAG";


    public ViewGroup parent;
    /**
     * Image loader tied to the holder's context, created once and reused by every setData call.
     */
    private AQuery2 query;

    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.tv_listitem_ad_title)
    TextView tv_listitem_ad_title;
    @BindView(R.id.tv_listitem_ad_desc)
    TextView tv_listitem_ad_desc;
    @BindView(R.id.iv_listitem_image)
    ImageView iv_listitem_image;
    @BindView(R.id.btn_listitem_creative)
    Button btn_listitem_creative;
    @BindView(R.id.iv_logo_icon)
    ImageView iv_logo_icon;
    @BindView(R.id.btn_listitem_stop)
    Button btn_listitem_stop;
    @BindView(R.id.btn_listitem_remove)
    Button btn_listitem_remove;

    public AdCSJSmallPicHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_small_pic);

        // Binding has to follow the inflation done by super, because setData and setupInteraction
        // read these bound fields.
        ButterKnife.bind(this, itemView);
        this.parent = parent;
        this.query = new AQuery2(getContext());
    }

    private static final int code300 = 300;
    private static final int code301 = 301;
    private static final int code302 = 302;
    private static final int code303 = 303;
    private static final int code304 = 304;

    private void setupInteraction(final TTFeedAd ad) {
        List<View> clickViews = new ArrayList<>();
        // The whole row goes into the click list, while the button and image go into the creative
        // list. Both lists are handed to the SDK together with a new listener on each bind.
        clickViews.add(itemView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btn_listitem_creative);
        creativeViews.add(iv_listitem_image);
        ad.registerViewForInteraction((ViewGroup) itemView, clickViews, creativeViews, new CSJSmallPicAdListener(this));
        tv_listitem_ad_title.setText(ad.getTitle());
        tv_listitem_ad_desc.setText(ad.getDescription());
        iv_logo_icon.setImageBitmap(ad.getAdLogo());

        final Button button = btn_listitem_creative;
        // 交互类型：2、3 查看详情，4 下载，5 拨打电话
        switch (ad.getInteractionType()) {
            case 4:
                // The download activity is set only when the holder's context is an Activity;
                // otherwise the call is skipped.
                if (getContext() instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) getContext());
                }
                button.setVisibility(View.VISIBLE);
                btn_listitem_stop.setVisibility(View.VISIBLE);
                btn_listitem_remove.setVisibility(View.VISIBLE);
                // For type 4 no button text is set here. Instead, the button itself is handed to
                // the download listener.
                bindDownloadListener(button, ad);
                bindStopAndRemove(btn_listitem_stop, btn_listitem_remove, ad);
                break;
            case 2:
            case 3:
                button.setVisibility(View.VISIBLE);
                button.setText("查看详情");
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                break;
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                break;
            // Any type outside 2 to 5 hides all three buttons and writes a verbose log entry.
            default:
                button.setVisibility(View.GONE);
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                FileLogger.logVerbose(tag, "交互类型异常");
        }

    }

    // 列表数据、item数据的绑定
    @Override
    public void setData(@NonNull final TTFeedAd element) {
        setupInteraction(element);

        // Only the first image is used. With a null or empty list, or a null or invalid first
        // image, no load starts and the image view keeps its current content.
        if (element.getImageList() != null && !element.getImageList().isEmpty()) {
            TTImage image = element.getImageList().get(0);
            if (image != null && image.isValid()) {
                query.id(iv_listitem_image).image(image.getImageUrl());
            }
        }

    }

    private void bindStopAndRemove(Button btnStop, Button btnRemove, TTFeedAd ttFeedAd) {
        // Both buttons get listeners built on the same controller taken from this ad.
        final DownloadStatusController controller = ttFeedAd.getDownloadStatusController();
        btnStop.setOnClickListener(new CSJSmallPicChangeStatusListener(this, controller));
        btnRemove.setOnClickListener(new CSJSmallPicCancelListener(this, controller));
    }

    private void bindDownloadListener(Button button, TTFeedAd ttFeedAd) {
        final CSJSmallPicDownloadListener listener = new CSJSmallPicDownloadListener(this, button);
        ttFeedAd.setDownloadListener(listener);
        // Besides being set on the ad, the listener is recorded in the shared prefs object, keyed
        // by this holder.
        AppPrefs.getInstance(getContext()).getDownloadListeners().put(this, listener);
    }
}
