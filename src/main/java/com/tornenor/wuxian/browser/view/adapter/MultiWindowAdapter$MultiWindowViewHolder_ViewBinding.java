/*
 * Connects a MultiWindowViewHolder to its layout using ButterKnife. The constructor finds the
 * required views in source, stores them on the target's fields and attaches click listeners.
 * unbind reverses this and may run only once.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class MultiWindowAdapter$MultiWindowViewHolder_ViewBinding implements Unbinder {
  private MultiWindowAdapter.MultiWindowViewHolder target;

  private View snapView;

  private View closeView;

  @UiThread
  public MultiWindowAdapter$MultiWindowViewHolder_ViewBinding(
      final MultiWindowAdapter.MultiWindowViewHolder target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing, and the description string is used in
    // that error. The same view is kept in snapView so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_snap, "field 'iv_snap' and method 'OnClick'");
    target.iv_snap = Utils.castView(view, R.id.iv_snap, "field 'iv_snap'", ImageView.class);
    snapView = view;
    view.setOnClickListener(new MultiWindowClickListener(this, target));
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_close is never stored on the target; it is kept only in closeView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new MultiWindowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiWindowAdapter.MultiWindowViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_snap = null;
    target.tv_title = null;

    snapView.setOnClickListener(null);
    snapView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
