/*
 * Renders an ArticleBean as a news row: a title with a size and a read-state color, the source,
 * the comment count, the relative publish time, and up to three thumbnails in one of two image
 * layouts. Rows are recycled, so setData resets each container and color it may change before
 * filling it. Clicks on the content area reach a ViewActionListener only when the holder is built
 * with the two-argument constructor, the only one that registers the click.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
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
import com.tornenor.wuxian.browser.common.BrowserConfig;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

public class NewsHolder extends BaseViewHolder<ArticleBean> implements View.OnClickListener {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.iv_right)
    SimpleDraweeView iv_right;
    @BindView(R.id.iv_image_0)
    SimpleDraweeView iv_image_0;
    @BindView(R.id.iv_image_1)
    SimpleDraweeView iv_image_1;
    @BindView(R.id.iv_image_2)
    SimpleDraweeView iv_image_2;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    /**
     * Null after the one-argument constructor; in that case no click listener is registered on
     * ll_content.
     */
    private ViewActionListener listener;

    public NewsHolder(ViewGroup parent){
        super(parent, R.layout.item_info_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition is the position as currently laid out, which can differ from the
        // adapter position while updates are pending.
        listener.onViewAction(getLayoutPosition(), v);
    }

    @Override
    public void setData(ArticleBean data) {
        tv_title.setText(data.getTitle());
        // title size follows the configured text size level
        switch (BrowserConfig.configVersion){
            // Values other than 0, 1 and 2 leave the size from the previous binding or the layout.
            case 0:
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case 1:
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
            case 2:
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                break;
        }
        tv_source.setText(data.getMedia_name());

        // Both branches set a color, so a reused row never keeps the previous item's read state.
        if(data.isReaded()){
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
        }else{
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
        }
        // Both image containers are hidden first. At most one is shown below, and with no images
        // neither is.
        ll_image.setVisibility(View.GONE);
        ll_right.setVisibility(View.GONE);
        // Example: two images show the grid with iv_image_2 gone. One image shows only the right
        // thumbnail. An empty or null list falls back to the single image field. Every thumbnail
        // uses the first URL in its entry's url_list.
        if(data.getImage_list() != null && data.getImage_list().size() > 1){
            ll_image.setVisibility(View.VISIBLE);
            iv_image_0.setImageURI(Uri.parse(data.getImage_list().get(0).getUrl_list().get(0).getUrl()));
            iv_image_1.setImageURI(Uri.parse(data.getImage_list().get(1).getUrl_list().get(0).getUrl()));
            if(data.getImage_list().size() > 2){
                iv_image_2.setVisibility(View.VISIBLE);
                iv_image_2.setImageURI(Uri.parse(data.getImage_list().get(2).getUrl_list().get(0).getUrl()));
            }else{
                iv_image_2.setVisibility(View.GONE);
            }
        }else if(data.getImage_list() != null && data.getImage_list().size() == 1){
            ll_right.setVisibility(View.VISIBLE);
            iv_right.setImageURI(Uri.parse(data.getImage_list().get(0).getUrl_list().get(0).getUrl()));
        }else if(data.getImage() != null){
            ll_right.setVisibility(View.VISIBLE);
            iv_right.setImageURI(Uri.parse(data.getImage().getUrl_list().get(0).getUrl()));
        }

        // A count of 0 hides the label; a count of 12 shows the number followed by the fixed
        // suffix.
        if(data.getComment() == 0){
            tv_comment.setVisibility(View.GONE);
        }else{
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(data.getComment()+"评论");
        }


        tv_publish.setText(TimeUtil.timeAgo(data.getRec_time()));
    }

    public NewsHolder(ViewGroup parent, ViewActionListener listener){
        super(parent, R.layout.item_info_list);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        ll_content.setOnClickListener(this);
    }
}
