/*
 * Shows one comment written by the signed-in user. The avatar and nickname come from the stored
 * user in AppPrefs, while the time, the text and the commented article's title come from the
 * CommentBean. Taps on the delete icon go to a ViewActionListener together with the row's adapter
 * position.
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
import com.tornenor.wuxian.browser.prefs.AppPrefs;

public class MineCommentHolder extends BaseViewHolder<CommentBean> implements View.OnClickListener{
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.sdv_del)
    SimpleDraweeView sdv_del;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_item_content)
    TextView tv_item_content;
    /**
     * Stays null when the one-argument constructor is used; onClick then ignores taps.
     */
    public ViewActionListener listener;
    public MineCommentHolder(ViewGroup parent){
        super(parent, R.layout.item_mine_comment_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            // getAdapterPosition gives the item's current position in the adapter, and can be
            // RecyclerView.NO_POSITION while the adapter is being updated.
            listener.onViewAction(getAdapterPosition(), v);
        }
    }

    @Override
    public void setData(CommentBean data) {
        super.setData(data);
        // Avatar and nickname are read from the stored user, not from the comment, so every row
        // shows the same author.
        sdv_avatar.setImageURI(Uri.parse(AppPrefs.getInstance(getContext()).getUser().getAvatar()));

        tv_nickname.setText(AppPrefs.getInstance(getContext()).getUser().getNickname());
        tv_time.setText(TimeUtil.timeAgo(data.getCreatedTime()));
        tv_content.setText(data.getContent());
        if(data.getArticle() != null){
            tv_item_content.setText(data.getArticle().getTitle());
        }

        // Registering the delete icon here as well means rows built with the one-argument
        // constructor also route its taps to onClick.
        sdv_del.setOnClickListener(this);
    }

    public MineCommentHolder(ViewGroup parent, ViewActionListener listener){
        super(parent, R.layout.item_mine_comment_list);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        sdv_del.setOnClickListener(this);
    }
}
