/*
 * Binds one saved-link row that can be put into a multi-select edit mode. setData picks an icon: a
 * remote image when the bean carries imgUrl, otherwise a bundled app or web icon by type. It sets
 * a title that falls back to the link's host text and shows either the auth label or the host
 * line. It then syncs the checkbox with the bean's editing and checked flags. Taps on the checkbox
 * area reach the listener with the adapter position, and checkbox toggles go to a
 * CheckedChangeListener built with this holder and the bean.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.db.bean.FavorBean;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.prefs.DateUtils;

import app.image.ImageLoader;

/**
 * Use as ViewHolder
 */
public class FavorHodler extends BaseViewHolder<FavorBean> implements View.OnClickListener {
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_auth)
    TextView tv_auth;


    @BindView(R.id.ll_check_box)
    LinearLayout ll_check_box;
    @BindView(R.id.check_box)
    CheckBox check_box;

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null
     * unless assigned from outside, and onClick then does nothing.
     */
    public ViewActionListener clickListener;

    public FavorHodler(ViewGroup parent) {
        super(parent, R.layout.item_history_list);
        ButterKnife.bind(this, itemView);
    }
    /**
     * Only this constructor makes ll_check_box clickable.
     */
    public FavorHodler(ViewGroup parent, ViewActionListener listener) {
        super(parent, R.layout.item_history_list);
        ButterKnife.bind(this, itemView);
        clickListener = listener;
        ll_check_box.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onViewAction(getAdapterPosition(), view);
        }
    }

    @Override
    public void setData(FavorBean data) {
        if (data != null) {
            if (data.getImgUrl() != null) {
                ImageLoader.getInstance().showImage(sdv_avatar, data.getImgUrl());
            } else {
                // Type 0 gets the app icon; type 1 and every other value get the web icon.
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
                                .path(String.valueOf(R.mipmap.ic_url_web))
                                .build());
                        break;
                }
            }
            // An empty title counts as missing, so the row shows the host text that formatHost
            // derives from the url instead.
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
                // text the recycled view already had.
                if (data.getUrl() != null) {
                    tv_des.setText(DateUtils.formatHost(data.getUrl(), true));
                    tv_des.setVisibility(View.VISIBLE);
                    tv_auth.setVisibility(View.GONE);
                }
            }
        }

        // A fresh listener is attached on each bind so it carries this row's bean, which may be
        // null here. Because it is attached before the setChecked calls below, those calls notify
        // it whenever they change the box's state.
        check_box.setOnCheckedChangeListener(new CheckedChangeListener(this, data));
        // isEditing() and isChecked() decide checkbox visibility and state on every bind, so
        // recycled rows never keep an old edit-mode state; a row without a bean gets a hidden,
        // unchecked box.
        if (data != null && data.isEditing()) {
            ll_check_box.setVisibility(View.VISIBLE);
        } else {
            ll_check_box.setVisibility(View.GONE);
        }

        if (data != null && data.isChecked()) {
            check_box.setChecked(true);
        } else {
            check_box.setChecked(false);
        }
    }
}
