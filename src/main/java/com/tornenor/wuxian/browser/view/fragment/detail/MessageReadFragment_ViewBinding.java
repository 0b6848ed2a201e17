/*
 * Looks up the seven views of MessageReadFragment's layout by id and stores them in its fields,
 * then nulls all seven on unbind.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class MessageReadFragment_ViewBinding implements Unbinder {
  private MessageReadFragment target;

  @UiThread
  public MessageReadFragment_ViewBinding(MessageReadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description when the id is missing from source
    // or the view has another type, so the layout must contain all seven ids with these classes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReadFragment target = this.target;
    // Bindings are single-use: target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view without keeping the old widgets
    // reachable.
    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_title = null;
    target.tv_date = null;
  }
}
