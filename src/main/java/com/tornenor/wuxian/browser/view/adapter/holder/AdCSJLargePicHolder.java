/*
 * Shows a TTFeedAd with one large image in a row laid out by item_ad_large_pic. setData calls
 * bindAd, which registers the row with the ad, fills the title, description, source and logo, and
 * sets the buttons by interaction type. It then loads the first entry of the ad's image list
 * through AQuery2. On the download branch a CSJLargePicDownloadListener is registered with the ad
 * and stored in AppPrefs under this holder, and the stop and remove buttons drive the ad's
 * DownloadStatusController. setData catches nothing, so an exception from any of these calls
 * reaches its caller.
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

public class AdCSJLargePicHolder extends BaseViewHolder<TTFeedAd> {

    private static final String LOG_TAG = "AdCSJLargePicHolder.TAG";
    public ViewGroup parent;
    private AQuery2 query;

    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.tv_listitem_ad_title)
    TextView tv_listitem_ad_title;
    @BindView(R.id.tv_listitem_ad_source)
    TextView tv_listitem_ad_source;
    @BindView(R.id.tv_listitem_ad_desc)
    TextView tv_listitem_ad_desc;
    @BindView(R.id.iv_listitem_image)
    ImageView iv_listitem_image;
    @BindView(R.id.btn_listitem_creative)
    Button btn_listitem_creative;
    @BindView(R.id.btn_listitem_stop)
    Button btn_listitem_stop;
    @BindView(R.id.btn_listitem_remove)
    Button btn_listitem_remove;
    @BindView(R.id.iv_logo_icon)
    ImageView iv_logo_icon;



    public AdCSJLargePicHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_large_pic);
        ButterKnife.bind(this,itemView);
        this.parent=parent;
        // Built once from the holder's context and reused by every binding.
        query=new AQuery2(getContext());
    }

    private void bindAd(TTFeedAd ad) {
        //将需要创意按钮设置为点击触发下载或拨打电话
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(btn_listitem_creative);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(itemView);
        clickViewList.add(iv_listitem_image);
        // The row is the creative view, and the creative button and the large image are click
        // views, registered with a new CSJLargePicAdListener for this holder.
        ad.registerViewForInteraction((ViewGroup) itemView, creativeViewList, clickViewList, new CSJLargePicAdListener(this));

        tv_listitem_ad_title.setText(ad.getTitle());
        tv_listitem_ad_desc.setText(ad.getDescription());
        // Only null falls back to 广告来源; an empty source is shown empty.
        tv_listitem_ad_source.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        iv_logo_icon.setImageBitmap(ad.getAdLogo());

        Button btn_listitem_creative = this.btn_listitem_creative;

        //根据广告类型判断视图展示
        int interactionType = ad.getInteractionType();
        // Every branch sets each button's visibility, so a recycled row drops the previous ad's
        // buttons. Only the download branch attaches listeners, and unknown types hide every
        // button and log.
        switch (interactionType) {
            case 4:
                // Skipped when the context is not an Activity.
                if(getContext() instanceof Activity){
                    ad.setActivityForDownloadApp((Activity) getContext());
                }
                btn_listitem_creative.setVisibility(View.VISIBLE);
                btn_listitem_stop.setVisibility(View.VISIBLE);
                btn_listitem_remove.setVisibility(View.VISIBLE);
                bindDownloadListener(btn_listitem_creative, ad);
                bindDownloadClicks(btn_listitem_stop,btn_listitem_remove,ad);
                break;
            case 5:
                btn_listitem_creative.setVisibility(View.VISIBLE);
                btn_listitem_creative.setText("立即拨打");
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                btn_listitem_creative.setVisibility(View.VISIBLE);
                btn_listitem_creative.setText("查看详情");
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                break;
            default:
                btn_listitem_creative.setVisibility(View.GONE);
                btn_listitem_stop.setVisibility(View.GONE);
                btn_listitem_remove.setVisibility(View.GONE);
                FileLogger.logVerbose(LOG_TAG,"交互类型异常");
                break;
        }

    }

    @Override
    public void setData(@NonNull final TTFeedAd ad) {
            bindAd(ad);

            // Any non-empty list is enough because only entry 0 is read; a null or empty list
            // leaves the image view as it was.
            if (ad.getImageList() == null || ad.getImageList().isEmpty()) {
                return;
            }
            TTImage image1 = ad.getImageList().get(0);

            // A null or invalid first image is skipped, again leaving the view unchanged.
            if (image1 != null && image1.isValid()) {
                query.id(iv_listitem_image).image(image1.getImageUrl());
            }

    }

    private void bindDownloadClicks(Button btn_listitem_stop, Button btn_listitem_remove, TTFeedAd ad) {
        // Stop and remove share the one controller taken from this ad.
        DownloadStatusController controller = ad.getDownloadStatusController();
        btn_listitem_stop.setOnClickListener(new CSJLargePicChangeStatusListener(this,controller));
        btn_listitem_remove.setOnClickListener(new CSJLargePicCancelListener(this,controller));
    }

    /**
     * 绑定APP下载监听器
     *
     * @param actionButton 要绑定的按钮
     */
    private void bindDownloadListener(Button actionButton, TTFeedAd ad) {
        CSJLargePicDownloadListener downloadListener = new CSJLargePicDownloadListener(this,actionButton);
        ad.setDownloadListener(downloadListener); // 注册下载监听器
        // The listener is kept in the AppPrefs download-listener collection under this holder as
        // well as on the ad.
        AppPrefs.getInstance(getContext()).getDownloadListeners().put(this,downloadListener);
    }

}
