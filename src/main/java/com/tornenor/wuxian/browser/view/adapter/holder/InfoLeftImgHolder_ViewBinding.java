/*
 * Wires an InfoLeftImgHolder to the views of its row and later releases them. The constructor
 * looks up nine views by resource id in the given source view and stores each in the matching
 * holder field. unbind clears those same fields and drops the kept reference. The constructor must
 * run before the holder reads any field, and unbind may run only once per instance.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class InfoLeftImgHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private InfoLeftImgHolder target;

  @UiThread
  public InfoLeftImgHolder_ViewBinding(InfoLeftImgHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout missing any of these nine ids cannot be bound.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.iv_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'iv_video_tag'", SimpleDraweeView.class);
    target.ll_content_recommend = Utils.findRequiredViewAsType(source, R.id.ll_content_recommend, "field 'll_content_recommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoLeftImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.iv_left = null;
    target.tv_title = null;
    target.ll_info = null;
    target.tv_source = null;
    target.tv_comment = null;
    target.tv_publish = null;
    target.iv_video_tag = null;
    target.ll_content_recommend = null;
  }
}
