/*
 * Connects MenuPopupWindow to its content views: the constructor finds gv_menu and the cancel,
 * share and setting views in source, failing if a required id is missing, and gives each clickable
 * view a MenuPopupWindowFirstClickListener built from this binding and the target. It keeps
 * references to those views so that unbind can clear their listeners and the target's gv_menu.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class MenuPopupWindow_ViewBinding implements Unbinder {
  private MenuPopupWindow target;

  private View cancelView;

  private View shareView;

  private View settingView;

  /**
   * Must run on the UI thread, since it looks up views and sets their listeners.
   */
  @UiThread
  public MenuPopupWindow_ViewBinding(MenuPopupWindow target, View source) {
    this.target = target;

    View view;
    target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new MenuPopupWindowFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new MenuPopupWindowFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new MenuPopupWindowFirstClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPopupWindow target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_menu = null;

    // Removing the click listeners stops clicks from reaching the target after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
