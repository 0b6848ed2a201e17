/*
 * Looks up the tip and title views of a MineHolder by id when constructed and clears both fields
 * on unbind.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class MineHolder_ViewBinding implements Unbinder {
  private MineHolder target;

  @UiThread
  public MineHolder_ViewBinding(MineHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHolder target = this.target;
    // Unbinding twice throws, since the first call already set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.tv_title = null;
  }
}
