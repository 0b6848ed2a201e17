package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Binds the article screen's views; the five clickable ones go to initOnClickListener and the
 * comment box's editor action to onEditorAction.
 */
public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  /**
   * The views with listeners are kept so unbind can detach them.
   */
  private View commentView;

  private View writeCommentView;

  private View shareView;

  private View favorsView;

  private View leftBackView;

  private View toolbarMoreView;

  @UiThread
  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView_comment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerView_comment'", EasyRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.et_write_comment, "field 'et_write_comment' and method 'onEditorAction'");
    target.et_write_comment = Utils.castView(view, R.id.et_write_comment, "field 'et_write_comment'", TextInputEditText.class);
    writeCommentView = view;
    ((TextView) view).setOnEditorActionListener(new ContentEditorActionListener(this, target));
    view = Utils.findRequiredView(source, R.id.sdv_share, "field 'sdv_share' and method 'initOnClickListener'");
    target.sdv_share = Utils.castView(view, R.id.sdv_share, "field 'sdv_share'", SimpleDraweeView.class);
    shareView = view;
    view.setOnClickListener(new ContentFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sdv_favors, "field 'sdv_favors' and method 'initOnClickListener'");
    target.sdv_favors = Utils.castView(view, R.id.sdv_favors, "field 'sdv_favors'", SimpleDraweeView.class);
    favorsView = view;
    view.setOnClickListener(new ContentFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_left_back, "field 'tv_left_back' and method 'initOnClickListener'");
    target.tv_left_back = Utils.castView(view, R.id.tv_left_back, "field 'tv_left_back'", TextView.class);
    leftBackView = view;
    view.setOnClickListener(new ContentFragmentClickListener(this, target));
    target.tv_toolbar_favors = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_favors, "field 'tv_toolbar_favors'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_media_name = Utils.findRequiredViewAsType(source, R.id.tv_media_name, "field 'tv_media_name'", TextView.class);
    target.tv_media_follow = Utils.findRequiredViewAsType(source, R.id.tv_media_follow, "field 'tv_media_follow'", TextView.class);
    target.ll_toolbar_media = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_media, "field 'll_toolbar_media'", LinearLayout.class);
    target.tv_video_media_follow = Utils.findRequiredViewAsType(source, R.id.tv_video_media_follow, "field 'tv_video_media_follow'", TextView.class);
    target.ll_video_media_info = Utils.findRequiredViewAsType(source, R.id.ll_video_media_info, "field 'll_video_media_info'", LinearLayout.class);
    target.tv_video_media_name = Utils.findRequiredViewAsType(source, R.id.tv_video_media_name, "field 'tv_video_media_name'", TextView.class);
    target.iv_video_media_avatar = Utils.findRequiredViewAsType(source, R.id.iv_video_media_avatar, "field 'iv_video_media_avatar'", SimpleDraweeView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", NiceVideoPlayer.class);
    target.rl_video_content = Utils.findRequiredViewAsType(source, R.id.rl_video_content, "field 'rl_video_content'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // These two are click targets only; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.sdv_comment, "method 'initOnClickListener'");
    commentView = view;
    view.setOnClickListener(new ContentFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_toolbar_more, "method 'initOnClickListener'");
    toolbarMoreView = view;
    view.setOnClickListener(new ContentFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_comment = null;
    target.toolbar = null;
    target.app_bar = null;
    target.et_write_comment = null;
    target.sdv_share = null;
    target.sdv_favors = null;
    target.tv_left_back = null;
    target.tv_toolbar_favors = null;
    target.iv_avatar = null;
    target.tv_media_name = null;
    target.tv_media_follow = null;
    target.ll_toolbar_media = null;
    target.tv_video_media_follow = null;
    target.ll_video_media_info = null;
    target.tv_video_media_name = null;
    target.iv_video_media_avatar = null;
    target.mVideoPlayer = null;
    target.rl_video_content = null;
    target.ll_content = null;

    ((TextView) writeCommentView).setOnEditorActionListener(null);
    writeCommentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    favorsView.setOnClickListener(null);
    favorsView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    toolbarMoreView.setOnClickListener(null);
    toolbarMoreView = null;
  }
}
