/*
 * Binds one comment row for an article page from the same item_comment_list layout as
 * CommentHolder. setData fills nickname, relative time, avatar and text, and does not check for a
 * null bean or user. With the two-argument constructor, taps on the like area ll_favour go to the
 * listener with the row's layout position.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;

public class InfoCommentHolder extends BaseViewHolder<CommentBean> implements View.OnClickListener {

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_favour)
    LinearLayout ll_favour;
    @BindView(R.id.sdv_favour)
    SimpleDraweeView sdv_favour;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private ViewActionListener clickListener;

    public InfoCommentHolder(ViewGroup parent) {
        super(parent, R.layout.item_comment_list);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The listener gets the tap on the like (ll_favour); the one-argument constructor has none.
     */
    public InfoCommentHolder(ViewGroup parent, ViewActionListener listener) {
        super(parent, R.layout.item_comment_list);
        ButterKnife.bind(this, itemView);
        clickListener = listener;
        ll_favour.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Reached from ll_favour, which only the two-argument constructor wires. It passes the
        // layout position, not the adapter position the other holders pass.
        clickListener.onViewAction(getLayoutPosition(), view);
    }

    @Override
    public void setData(CommentBean data) {
        tv_nickname.setText(data.getUser().getNickname());
        tv_time.setText(TimeUtil.timeAgo(data.getTime()));
        // The avatar string is parsed as is and must be non-null for Uri.parse.
        sdv_avatar.setImageURI(Uri.parse(data.getUser().getAvatar()));
        tv_content.setText(data.getContent());
    }
}
