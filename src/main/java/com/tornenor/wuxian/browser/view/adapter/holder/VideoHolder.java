/*
 * List item that shows an ArticleBean as a video card. setData builds a fresh player controller on
 * every bind and shows the player only when the article has a video. In that case it loads an
 * image from the article, starts an asynchronous request for the play address and attaches the
 * controller. It then fills in the media name and comment count. Taps on the card area, media
 * info, comment, share text and the view returned by controller.f() all go through onClick, which
 * forwards them with the adapter position to the ViewActionListener.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleUrlBean;
import com.tornenor.wuxian.browser.prefs.VideoUrlResolver;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import app.image.ImageLoader;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VideoHolder  extends BaseViewHolder<ArticleBean> implements View.OnClickListener {

    /**
     * These fields are package-private so the generated VideoHolder_ViewBinding in this package
     * can assign them.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_large)
    RelativeLayout rl_large;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;
    @BindView(R.id.ll_media_info)
    LinearLayout ll_media_info;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.tv_media_name)
    TextView tv_media_name;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_share)
    TextView tv_share;
    private ViewActionListener listener;
    @BindView(R.id.nice_video_player)
    public NiceVideoPlayer nice_video_player;

    public VideoHolder(ViewGroup parent) {
        super(parent,R.layout.item_video_list);
        ButterKnife.bind(this,itemView);
    }
    @Override
    public void onClick(View v) {
        // On a share tap the player is released before the action is forwarded to the listener.
        if (R.id.tv_share==v.getId()){
            nice_video_player.release();
        }
        listener.onViewAction(getLayoutPosition(),v);
    }

    public VideoHolder(ViewGroup parent, ViewActionListener listener) {
        super(parent, R.layout.item_video_list);
        this.listener=listener;

        // Binding must come before the setOnClickListener calls below, since the bound fields are
        // null until it runs.
        ButterKnife.bind(this,itemView);

        rl_large.setOnClickListener(this);
        ll_media_info.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void setData(final ArticleBean data){

        //设置视频播放器
        final TxVideoPlayerController controller = new TxVideoPlayerController(getContext());
        controller.setTxVideaPlayListener(new VideoPlayListener(this));
        controller.setTitle(data.getTitle());
        controller.f().setOnClickListener(this);
        // Only has_video equal to 1 counts as having a video; any other value hides the player and
        // leaves the new controller unattached.
        if (data.getHas_video()==1){
            nice_video_player.setVisibility(View.VISIBLE);
            //如果有视频，显示视频封面
            try{
                // Uses the first entry of the image URL list. Any exception, such as a missing or
                // empty list, is printed and the bind continues without the image.
                ImageLoader.getInstance().showImage(controller.f(),((ArticleUrlBean) data.getImage().getUrl_list().get(0)).getUrl());
            }catch (NullPointerException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            controller.setTitle(data.getTitle());
            //获取播放地址
            fetchUrl(VideoUrlResolver.getVideoUrl(data.getVideo_id()));

            //设置时长
            controller.setLength(new Double(data.getVideo_duration()*1000.0).longValue());
            // The length set just above is in milliseconds: a duration of 12 becomes 12 * 1000.0 =
            // 12000.0, and longValue drops any fraction.
            nice_video_player.setController(controller);
        }else{
            nice_video_player.setVisibility(View.GONE);
        }

        //设置用户信息
        iv_avatar.setVisibility(View.GONE);

        tv_media_name.setText(data.getMedia_name());

        //如果有评论，显示评论
        if (0!=data.getComment()){
            // Appending an empty string turns the count into text; a zero count shows nothing
            // rather than "0".
            tv_comment.setText(data.getComment()+"");
        }else {
            tv_comment.setText("");
        }
        controller.setOnSharePressedListener(new SharePressedListener(this,data));
    }

    /**
     * 获取播放地址
     * @param url 请求地址
     */
    public void fetchUrl(String url) {
        // enqueue returns at once, and VideoUrlCallback is invoked later on an OkHttp background
        // thread, not the UI thread.
        OkHttpClient okHttpClient=new OkHttpClient();
        Request request=new Request.Builder().url(url)
                .build();
        Call call=okHttpClient.newCall(request);
        call.enqueue(new VideoUrlCallback(this));
    }
}
