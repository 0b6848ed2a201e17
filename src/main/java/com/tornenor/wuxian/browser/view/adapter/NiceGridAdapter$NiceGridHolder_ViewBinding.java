/*
 * Connects a NiceGridHolder to its layout with ButterKnife. The constructor stores each of the
 * four required views on the target, and lookup fails if any id is missing. unbind clears them and
 * may run only once.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.wuxian.browser.R;

public class NiceGridAdapter$NiceGridHolder_ViewBinding implements Unbinder {
  private NiceGridAdapter.NiceGridHolder target;

  @UiThread
  public NiceGridAdapter$NiceGridHolder_ViewBinding(NiceGridAdapter.NiceGridHolder target,
      View source) {
    this.target = target;

    target.sdv_channel_icon = Utils.findRequiredViewAsType(source, R.id.sdv_channel_icon, "field 'sdv_channel_icon'", SimpleDraweeView.class);
    target.tv_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tv_channel_title'", TextView.class);
    target.ll_exchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'll_exchange'", LinearLayout.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", NestedScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceGridAdapter.NiceGridHolder target = this.target;
    // The first unbind sets target to null, so a repeated call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_channel_icon = null;
    target.tv_channel_title = null;
    target.ll_exchange = null;
    target.wv_content = null;
  }
}
