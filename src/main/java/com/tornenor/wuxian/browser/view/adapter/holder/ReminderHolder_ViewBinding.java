/*
 * Binds ReminderHolder's avatar, title, description and date fields to views found inside the
 * given source view, and clears them again on unbind.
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

public class ReminderHolder_ViewBinding implements Unbinder {

  private ReminderHolder target;

  @UiThread
  public ReminderHolder_ViewBinding(ReminderHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch surfaces at bind time.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderHolder target = this.target;
    // Because target is cleared first, a second unbind call throws instead of silently repeating
    // the work.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_avatar = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_date = null;
  }
}
