/*
 * Shows one MessageBean as a message row: sender avatar, sender nickname, content and creation
 * time. Views are looked up once when the holder is built, and setData refreshes them each time
 * the list reuses the row for another item.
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
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;

public class MessageHolder extends BaseViewHolder<MessageBean>{

    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_date)
    TextView tv_date;

    public MessageHolder(ViewGroup parent){
        super(parent, R.layout.item_message);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MessageBean data) {
        // A null item leaves all four views showing what they held before.
        if(data != null){
            // Without an avatar the image from a recycled row is cleared.
            if(data.getSender_avatar() != null){
                // The avatar value is passed unchanged to the shared ImageLoader instance.
                ImageLoader.getInstance().showImage(iv_avatar, data.getSender_avatar());
            } else {
                iv_avatar.setImageURI((Uri) null);
            }
            tv_title.setText(data.getSender_nickname());
            tv_desc.setText(data.getContent());
            tv_date.setText(data.getCreated_at());
        }
    }
}
