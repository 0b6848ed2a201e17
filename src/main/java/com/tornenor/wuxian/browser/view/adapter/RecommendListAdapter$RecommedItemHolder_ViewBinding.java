/*
 * Fills a recommend-list row holder's view fields from its inflated row, and clears them again on
 * unbind. The binding keeps a reference to the holder until unbind runs, so unbind can clear the
 * holder's fields only once.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class RecommendListAdapter$RecommedItemHolder_ViewBinding implements Unbinder {
  private RecommendListAdapter.RecommedItemHolder target;

  @UiThread
  public RecommendListAdapter$RecommedItemHolder_ViewBinding(RecommendListAdapter.RecommedItemHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. If the view is missing or
    // of another type, the lookup fails with the quoted field name. All ten holder fields are
    // required, so the row layout must contain every id.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.iv_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'iv_video_tag'", SimpleDraweeView.class);
    target.fl_container_recommend = Utils.findRequiredViewAsType(source, R.id.fl_container_recommend, "field 'fl_container_recommend'", FrameLayout.class);
    target.ll_content_recommend = Utils.findRequiredViewAsType(source, R.id.ll_content_recommend, "field 'll_content_recommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListAdapter.RecommedItemHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the binding itself no longer holds the holder.
    this.target = null;

    target.ll_left = null;
    target.iv_left = null;
    target.tv_title = null;
    target.ll_info = null;
    target.tv_source = null;
    target.tv_comment = null;
    target.tv_publish = null;
    target.iv_video_tag = null;
    target.fl_container_recommend = null;
    target.ll_content_recommend = null;
  }
}
