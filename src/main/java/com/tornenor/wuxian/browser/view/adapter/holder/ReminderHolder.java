/*
 * Shows a ReminderBean as a row with an avatar, title, description and date. It looks up the views
 * once at construction and refreshes them in setData for each item the list reuses the row for.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;

public class ReminderHolder extends BaseViewHolder<ReminderBean>{

    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_date)
    TextView tv_date;

    public ReminderHolder(ViewGroup parent){
        super(parent, R.layout.item_reminder);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ReminderBean data) {
        // A null item changes nothing, so the row keeps the previous item's content.
        if(data != null){
            // Without an avatar the image from a recycled row is cleared.
            if(data.getAvatar() != null){
                // The avatar string goes unchanged to the shared ImageLoader.
                ImageLoader.getInstance().showImage(iv_avatar, data.getAvatar());
            } else {
                iv_avatar.setImageURI((Uri) null);
            }
            tv_title.setText(data.getTitle());
            tv_desc.setText(data.getDesc());
            tv_date.setText(data.getDate());
        }
    }
}
