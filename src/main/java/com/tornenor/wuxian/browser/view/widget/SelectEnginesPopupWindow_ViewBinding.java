/*
 * Binding for SelectEnginesPopupWindow that sets its gv_menu field from the gv_menu GridView in
 * source and clears it on unbind. A second unbind throws IllegalStateException, because the first
 * call sets target to null.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class SelectEnginesPopupWindow_ViewBinding implements Unbinder {
  private SelectEnginesPopupWindow target;

  @UiThread
  public SelectEnginesPopupWindow_ViewBinding(SelectEnginesPopupWindow target, View source) {
    this.target = target;

    // Throws if source has no gv_menu view or the view is not a GridView.
    target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEnginesPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_menu = null;
  }
}
