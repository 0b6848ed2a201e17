/*
 * Binds MultiWindowFragment's banner and add button by id, and routes clicks on the add and back
 * buttons through MultiWindowClickListener. Both clickable views are kept so unbind can detach
 * their listeners before all references are dropped.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;
import com.talreren.bannerlib.BannerLayout;

public class MultiWindowFragment_ViewBinding implements Unbinder {
  private MultiWindowFragment target;

  /**
   * Held only to remove click listeners in unbind.
   */
  private View addView;
  private View backView;

  @UiThread
  public MultiWindowFragment_ViewBinding(final MultiWindowFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new MultiWindowClickListener(this, target));
    // The back button has no field on the fragment; it is looked up just to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new MultiWindowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiWindowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so a repeated unbind throws instead of running again.
    this.target = null;

    target.banner = null;
    target.iv_add = null;

    // Listeners come off before the view references are nulled.
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
