/*
 * Binds one browsing-history row. setData chooses an icon: a remote image when imgUrl is set,
 * otherwise a bundled web or app icon by type. It sets a title that falls back to the url's host
 * text, shows either the auth label or the host line, and picks one of two favourite icons from
 * fid. Taps on the favourite area go to the listener with the row's adapter position.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.db.bean.HistoryBean;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.prefs.DateUtils;

import app.image.ImageLoader;

/**
 * Use as ViewHolder
 */
public class HistoryHodler extends BaseViewHolder<HistoryBean> implements View.OnClickListener {
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.ll_favors)
    LinearLayout ll_favors;
    @BindView(R.id.sdv_favors)
    SimpleDraweeView sdv_favors;

    /**
     * Public. It is assigned in the constructor, and onClick skips the call while it is null.
     */
    public ViewActionListener clickListener;

    public HistoryHodler(ViewGroup parent, ViewActionListener listener) {
        super(parent, R.layout.item_history_list);
        ButterKnife.bind(this, itemView);
        clickListener = listener;
        ll_favors.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onViewAction(getAdapterPosition(), view);
        }
    }

    @Override
    public void setData(HistoryBean data) {
        if (data != null) {
            if (data.getImgUrl() != null) {
                ImageLoader.getInstance().showImage(sdv_avatar, data.getImgUrl());
            } else {
                // Only type 1 gets the web icon; type 0 and every other value get the app icon.
                // This differs from the favourites row, where unknown types get the web icon.
                switch (data.getType()) {
                    case 0:
                        sdv_avatar.setImageURI(new Uri.Builder()
                                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                .path(String.valueOf(R.mipmap.ic_url_app))
                                .build());
                        break;
                    case 1:
                        sdv_avatar.setImageURI(new Uri.Builder()
                                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                .path(String.valueOf(R.mipmap.ic_url_web))
                                .build());
                        break;
                    default:
                        sdv_avatar.setImageURI(new Uri.Builder()
                                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                .path(String.valueOf(R.mipmap.ic_url_app))
                                .build());
                        break;
                }
            }
            // A null or empty title falls back to the host text derived from the url.
            if (data.getTitle() != null && !data.getTitle().equals("")) {
                tv_title.setText(data.getTitle());
            } else {
                tv_title.setText(DateUtils.formatHost(data.getUrl(), true));
            }

            if (data.getType() == 0) {
                tv_auth.setVisibility(View.VISIBLE);
                tv_des.setVisibility(View.GONE);
            } else {
                // For a non-zero type with a null url, tv_des and tv_auth keep the visibility and
                // text the recycled row had.
                if (data.getUrl() != null) {
                    tv_des.setText(DateUtils.formatHost(data.getUrl(), true));
                    tv_des.setVisibility(View.VISIBLE);
                    tv_auth.setVisibility(View.GONE);
                }
            }
            // Any non-zero fid, negative included, picks the _sel icon; only 0 picks the _nor
            // icon.
            if (data.getFid() != 0) {
                sdv_favors.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.mipmap.ic_favor_history_sel))
                        .build());
            } else {
                sdv_favors.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.mipmap.ic_favor_history_nor))
                        .build());
            }
        }
        // The favourite area's listener and visibility are set on every bind, also when data is
        // null, so every row keeps the tap target.
        ll_favors.setOnClickListener(this);
        ll_favors.setVisibility(View.VISIBLE);

    }
}
