/*
 * Shows one BaiduFeedAd in a row laid out by feed_native_listview_ad_row. When the ad carries its
 * own WebView, that view replaces whatever native_content held, and the built-in layout in
 * rl_container is hidden. Otherwise native_content is emptied and rl_container is shown and filled
 * through AQuery with the ad's images and texts. It is then passed to the ad by bindAdView, given
 * a main image area whose height follows the screen width, and given a click listener for this ad.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.prefs.DateUtils;
import vendor.baidu.feed.model.BaiduFeedAd;

public class AdBaiduHolder extends BaseViewHolder<BaiduFeedAd> {

    public ViewGroup parent;

    @BindView(R.id.native_content) RelativeLayout native_content;
    @BindView(R.id.rl_container) RelativeLayout rl_container;
    @BindView(R.id.native_main_image) ImageView native_main_image;
    @BindView(R.id.ll_native_main_image) LinearLayout ll_native_main_image;




    public AdBaiduHolder(ViewGroup parent) {
        super(parent, R.layout.feed_native_listview_ad_row);
        this.parent=parent;
        // Fills the @BindView fields that setData relies on.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(BaiduFeedAd obj) {
        // 广告自带WebView时直接展示
        if (obj.getWebView() != null) {
            rl_container.setVisibility(View.GONE);
            WebView feedsView = obj.getWebView();
            if (native_content.getChildCount() > 0) {
                native_content.removeAllViews();
            }
            // A view can have only one parent, and addView throws IllegalStateException for one
            // still attached, so the WebView is detached first, for example when the same ad was
            // shown in another row.
            if (feedsView.getParent() instanceof ViewGroup) {
                ((ViewGroup) feedsView.getParent()).removeView(feedsView);
            }
            native_content.addView(feedsView);
        } else {
            // Removes a WebView left in this recycled row by an earlier ad.
            native_content.removeAllViews();
            rl_container.setVisibility(View.VISIBLE);
            // Views are looked up from this row's item view, so the ids must be unique within it.
            AQuery aq = new AQuery(itemView);
            //ad icon
            aq.id(R.id.native_icon_image).image(obj.getIconUrl(), false, true);
            //ad Main Image
            aq.id(R.id.native_main_image).image(obj.getImageUrl(), false, true);
            aq.id(R.id.native_text).text(obj.getDesc());
            aq.id(R.id.native_title).text(obj.getTitle());
            aq.id(R.id.native_brand_name).text(obj.getBrandName());
            aq.id(R.id.native_adlogo).image(obj.getAdLogoUrl(),false, true);
            aq.id(R.id.native_baidulogo).image(obj.getBaiduLogoUrl(),false, true);
            String cta = "查看";
            if (obj.isDownloadApp()) {
                cta = "下载";
            }
            aq.id(R.id.native_cta).text(cta);

            // 将广告容器交给广告对象
            obj.bindAdView(rl_container);

            int screenWidthPx = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            double ratio = DateUtils.divide(1.0d, 2.0d, 2);
            double dHeight = ratio * screenWidthPx;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_native_main_image.getLayoutParams();
            // With a ratio of 0.5, a 1080-pixel-wide screen gives a height of 540; the cast drops
            // any fraction.
            params.height = (int)dHeight;
            ll_native_main_image.setLayoutParams(params);


            rl_container.setOnClickListener(new BaiduAdClickListener(this,obj));


        }
    }

}
