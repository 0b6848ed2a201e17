/*
 * Binds one article row of a recommendation list, with an optional thumbnail on the left. setData
 * shows the title, media name and relative publish time, plus a comment count label only when the
 * count is above zero. It takes the thumbnail from the image list or the single image, and shows a
 * video tag when has_video is 1. A null bean leaves the row as the recycled view had it.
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
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

public class InfoLeftImgHolder extends BaseViewHolder<ArticleBean> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.iv_left)
    SimpleDraweeView iv_left;
    @BindView(R.id.iv_video_tag)
    SimpleDraweeView iv_video_tag;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_content_recommend)
    LinearLayout ll_content_recommend;


    public InfoLeftImgHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ArticleBean data) {
        if (data != null) {
            ll_content_recommend.setVisibility(View.VISIBLE);
            tv_title.setText(data.getTitle());

            tv_source.setText(data.getMedia_name());

            tv_publish.setText(TimeUtil.timeAgo(data.getPublished_at()));
            // A count of 0 or less hides the label; for example, 12 shows "12" followed by the
            // fixed suffix.
            if (data.getComment() > 0) {
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(data.getComment() + "评论");
            } else {
                tv_comment.setVisibility(View.GONE);
            }
            // Only a list of two or more images uses it, taking the first url of the first image.
            // A list of one or none falls through to getImage(), and with no single image the
            // thumbnail area is hidden. Each nested getUrl_list() must hold at least one entry.
            if (data.getImage_list() != null && data.getImage_list().size() > 1) {
                ll_left.setVisibility(View.VISIBLE);
                iv_left.setImageURI(Uri.parse(data.getImage_list().get(0).getUrl_list().get(0).getUrl()));
            } else {
                if (data.getImage() != null) {
                    ll_left.setVisibility(View.VISIBLE);
                    iv_left.setImageURI(Uri.parse(data.getImage().getUrl_list().get(0).getUrl()));
                } else {
                    ll_left.setVisibility(View.GONE);
                }
            }

            if (data.getHas_video() == 1) {
                iv_video_tag.setVisibility(View.VISIBLE);
            } else {
                iv_video_tag.setVisibility(View.GONE);
            }
        }

    }
}
