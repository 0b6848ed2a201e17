/*
 * Binds the eleven views a NewsHolder uses, finding each by id in the row's source view, and
 * unbinds them by nulling the same fields. A layout used with NewsHolder must contain all eleven
 * ids with matching view types, or construction fails.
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

public class NewsHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null after the first unbind.
   */
  private NewsHolder target;

  @UiThread
  public NewsHolder_ViewBinding(NewsHolder target, View source) {
    this.target = target;

    // NewsHolder's two-argument constructor attaches its click listener to ll_content after
    // binding, so it depends on this lookup having succeeded.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", SimpleDraweeView.class);
    target.iv_image_0 = Utils.findRequiredViewAsType(source, R.id.iv_image_0, "field 'iv_image_0'", SimpleDraweeView.class);
    target.iv_image_1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'iv_image_1'", SimpleDraweeView.class);
    target.iv_image_2 = Utils.findRequiredViewAsType(source, R.id.iv_image_2, "field 'iv_image_2'", SimpleDraweeView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHolder target = this.target;
    // The local copy lets target be nulled before the views are cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views.
    target.ll_content = null;
    target.tv_title = null;
    target.tv_comment = null;
    target.tv_publish = null;
    target.tv_source = null;
    target.iv_right = null;
    target.iv_image_0 = null;
    target.iv_image_1 = null;
    target.iv_image_2 = null;
    target.ll_image = null;
    target.ll_right = null;
  }
}
