/*
 * Shows a TTFeedAd with three images in a row laid out by item_ad_group_pic. setData calls bindAd
 * first, which registers the row with the ad, fills the title, description, source and logo, and
 * sets the buttons by interaction type. The images are then loaded through AQuery2, but only when
 * the ad lists at least three. On the download branch the holder registers a
 * CSJGroupPicDownloadListener with the ad, stores it in AppPrefs under this holder, and wires the
 * stop and remove buttons to the ad's DownloadStatusController. Any exception thrown during
 * setData is caught and its stack trace printed instead of propagating.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AdCSJGroupPicHolder extends BaseViewHolder<TTFeedAd> {

    private static final String LOG_TAG = "AdCSJGroupPicHolder.TAG";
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
    @BindView(R.id.iv_listitem_image1)
    ImageView iv_listitem_image1;
    @BindView(R.id.iv_listitem_image2)
    ImageView iv_listitem_image2;
    @BindView(R.id.iv_listitem_image3)
    ImageView iv_listitem_image3;
    @BindView(R.id.btn_listitem_creative)
    Button btn_listitem_creative;
    @BindView(R.id.btn_listitem_stop)
    Button btn_listitem_stop;
    @BindView(R.id.btn_listitem_remove)
    Button btn_listitem_remove;
    @BindView(R.id.layout_image_group)
    LinearLayout layout_image_group;
    @BindView(R.id.iv_logo_icon)
    ImageView iv_logo_icon;



    public AdCSJGroupPicHolder(ViewGroup parent) {
        super(parent, R.layout.item_ad_group_pic);
        ButterKnife.bind(this,itemView);
        this.parent=parent;
        // One AQuery2 built from the holder's context serves every later binding of this row.
        query=new AQuery2(getContext());
    }

    private void bindAd(TTFeedAd ad) {
        //将需要创意按钮设置为点击触发下载或拨打电话
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(btn_listitem_creative);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(itemView);
        clickViewList.add(iv_listitem_image1);
        clickViewList.add(iv_listitem_image2);
        clickViewList.add(iv_listitem_image3);
        // The whole row is the creative view, and the creative button plus the three images are
        // click views. Each binding registers the current ad with a new CSJGroupPicAdListener for
        // this holder.
        ad.registerViewForInteraction((ViewGroup) itemView, creativeViewList, clickViewList, new CSJGroupPicAdListener(this));

        tv_listitem_ad_title.setText(ad.getTitle());
        tv_listitem_ad_desc.setText(ad.getDescription());
        // Only a null source falls back to the label 广告来源; an empty string is shown as is.
        tv_listitem_ad_source.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        iv_logo_icon.setImageBitmap(ad.getAdLogo());

        Button btn_listitem_creative = this.btn_listitem_creative;

        //根据广告类型判断视图展示
        int interactionType = ad.getInteractionType();
        // Every branch sets the visibility of all three buttons, so a recycled row never keeps
        // buttons from the previous ad's type. The default branch hides them all and logs.
        switch (interactionType) {
            case 4:
                if(getContext() instanceof Activity){
                    // The download Activity is set only when the context is an Activity; otherwise
                    // the call is skipped.
                    ad.setActivityForDownloadApp((Activity) getContext());
                }
                btn_listitem_creative.setVisibility(View.VISIBLE);
                btn_listitem_stop.setVisibility(View.VISIBLE);
                btn_listitem_remove.setVisibility(View.VISIBLE);
                // Only this branch attaches download listeners, and its creative button gets no
                // fixed text here.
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
        try {
            bindAd(ad);

            // A null list, or one with fewer than three entries, loads no image at all and leaves
            // the three image views as they were; a two-image ad loads none.
            if (ad.getImageList() == null || ad.getImageList().size() < 3) {
                return;
            }
            TTImage image1 = ad.getImageList().get(0);
            TTImage image2 = ad.getImageList().get(1);
            TTImage image3 = ad.getImageList().get(2);

            // Each image is checked on its own, so a null or invalid one is skipped while the
            // others still load.
            if (image1 != null && image1.isValid()) {
                query.id(iv_listitem_image1).image(image1.getImageUrl());
            }
            if (image2 != null && image2.isValid()) {
                query.id(iv_listitem_image2).image(image2.getImageUrl());
            }
            if (image3 != null && image3.isValid()) {
                query.id(iv_listitem_image3).image(image3.getImageUrl());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindDownloadClicks(Button btn_listitem_stop, Button btn_listitem_remove, TTFeedAd ad) {
        // Both buttons share the one controller taken from this ad.
        DownloadStatusController controller = ad.getDownloadStatusController();
        btn_listitem_stop.setOnClickListener(new CSJGroupPicChangeStatusListener(this,controller));
        btn_listitem_remove.setOnClickListener(new CSJGroupPicCancelListener(this,controller));
    }

    /**
     * 绑定APP下载监听器
     *
     * @param actionButton 要绑定的按钮
     */
    private void bindDownloadListener(Button actionButton, TTFeedAd ad) {
        CSJGroupPicDownloadListener downloadListener = new CSJGroupPicDownloadListener(this,actionButton);
        ad.setDownloadListener(downloadListener); // 注册下载监听器
        // Besides being registered with the ad, the listener is stored in the AppPrefs
        // download-listener collection keyed by this holder.
        AppPrefs.getInstance(getContext()).getDownloadListeners().put(this,downloadListener);
    }

}
