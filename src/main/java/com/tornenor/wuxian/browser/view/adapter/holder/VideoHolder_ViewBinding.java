/*
 * Binds VideoHolder's eleven view fields to views inside the item layout and clears them on
 * unbind. The constructor looks up each field by resource id and expected type. unbind nulls its
 * own target reference before clearing the fields.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoHolder_ViewBinding implements Unbinder {

  private VideoHolder target;

  @UiThread
  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the field name
    // in the message, so none of these fields is left null once binding succeeds.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_large = Utils.findRequiredViewAsType(source, R.id.rl_large, "field 'rl_large'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
    target.ll_media_info = Utils.findRequiredViewAsType(source, R.id.ll_media_info, "field 'll_media_info'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_media_name = Utils.findRequiredViewAsType(source, R.id.tv_media_name, "field 'tv_media_name'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    // The view behind this id must be a NiceVideoPlayer, since VideoHolder calls release and
    // setController on it.
    target.nice_video_player = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'nice_video_player'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the holder's references to its views; the holder should not be
    // given data afterwards.
    target.ll_content = null;
    target.rl_large = null;
    target.tv_title = null;
    target.tv_duration = null;
    target.iv_thumb = null;
    target.ll_media_info = null;
    target.iv_avatar = null;
    target.tv_media_name = null;
    target.tv_comment = null;
    target.tv_share = null;
    target.nice_video_player = null;
  }
}
