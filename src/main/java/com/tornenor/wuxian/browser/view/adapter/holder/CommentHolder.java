/*
 * Binds one comment row in a list. The constructor inflates the comment layout and lets
 * ButterKnife fill the view fields. setData then copies the bean's avatar, nickname, relative time
 * and text into those views. Taps on the like icon go through onClick to clickListener with the
 * row's adapter position, and are dropped while that public field is null.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;

/**
 * Use as ViewHolder
 */
public class CommentHolder extends BaseViewHolder<CommentBean> implements View.OnClickListener {
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.sdv_favour)
    SimpleDraweeView sdv_favour;

    /**
     * Public and meant to be set from outside; nothing in this class assigns it.
     */
    public ViewActionListener clickListener;

    public CommentHolder(ViewGroup parent) {
        super(parent, R.layout.item_comment_list);
        ButterKnife.bind(this, itemView);
    }


    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onViewAction(getAdapterPosition(), view);
        }
    }

    public void setData(CommentBean data) {
        super.setData(data);
        // The bean's getUser() result must be non-null here, and its getAvatar() must give a
        // string Uri.parse accepts; no null check guards either.
        sdv_avatar.setImageURI(Uri.parse(data.getUser().getAvatar()));
        tv_nickname.setText(data.getUser().getNickname());
        tv_time.setText(TimeUtil.timeAgo(data.getTime()));
        tv_content.setText(data.getContent());
        // The click hookup is redone on each bind, so sdv_favour has no listener until setData
        // first runs.
        sdv_favour.setOnClickListener(this);

    }
}
