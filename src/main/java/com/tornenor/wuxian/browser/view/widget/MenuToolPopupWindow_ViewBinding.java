/*
 * Binding for MenuToolPopupWindow: the constructor finds the gv_menu grid and the ll_cancel view
 * in source, stores the grid on the target, and sends clicks on the cancel view to the target's
 * onClick. unbind reverses each of these steps and may run only once.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class MenuToolPopupWindow_ViewBinding implements Unbinder {
  private MenuToolPopupWindow target;

  private View cancelView;

  @UiThread
  public MenuToolPopupWindow_ViewBinding(final MenuToolPopupWindow target, View source) {
    this.target = target;

    View view;
    // Throws if source has no gv_menu view or the view is not a GridView; the description string
    // is used in that error message.
    target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
    // The cancel view is also kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new MenuToolCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuToolPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_menu = null;

    // Clearing the listener breaks the reference chain from the cancel view back to the target.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
