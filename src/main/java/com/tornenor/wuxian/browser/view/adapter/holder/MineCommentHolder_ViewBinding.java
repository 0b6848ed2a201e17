/*
 * Connects a MineCommentHolder to its six row views. The constructor looks up each view by id in
 * the source view and assigns it to the holder's field. unbind nulls those fields so the holder no
 * longer holds the views.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class MineCommentHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MineCommentHolder target;

  @UiThread
  public MineCommentHolder_ViewBinding(MineCommentHolder target, View source) {
    this.target = target;

    // If any id is missing from the layout or maps to another view type, binding throws with the
    // field's name in the message.
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_item_content = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tv_item_content'", TextView.class);
    target.sdv_del = Utils.findRequiredViewAsType(source, R.id.sdv_del, "field 'sdv_del'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentHolder target = this.target;
    // A second call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_avatar = null;
    target.tv_nickname = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_item_content = null;
    target.sdv_del = null;
  }
}
