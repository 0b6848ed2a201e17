/*
 * Binds SettingCenterFragment's view fields from the inflated layout and attaches a
 * SettingCenterClickListener to each of the four settings rows. Every lookup is required, so a
 * layout missing any listed id, or holding a view of the wrong type, fails while binding. The row
 * views are kept here only so unbind can detach their listeners. unbind nulls the fragment's
 * fields and listeners and works once per binding.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class SettingCenterFragment_ViewBinding implements Unbinder {
  private SettingCenterFragment target;

  private View textSizeView;

  private View checkWifiView;

  private View clearCacheView;

  private View aboutUsView;

  @UiThread
  public SettingCenterFragment_ViewBinding(final SettingCenterFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.sw_check_push = Utils.findRequiredViewAsType(source, R.id.sw_check_push, "field 'sw_check_push'", Switch.class);
    target.tv_select_text_size = Utils.findRequiredViewAsType(source, R.id.tv_select_text_size, "field 'tv_select_text_size'", TextView.class);
    target.tv_sel_networking = Utils.findRequiredViewAsType(source, R.id.tv_sel_networking, "field 'tv_sel_networking'", TextView.class);
    target.tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tv_clear_cache'", TextView.class);
    // rl_text_size is both a field and a click target, so one lookup serves both the cast into the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_text_size, "field 'rl_text_size' and method 'initOnClickListener'");
    target.rl_text_size = Utils.castView(view, R.id.rl_text_size, "field 'rl_text_size'", RelativeLayout.class);
    textSizeView = view;
    // Each row gets its own listener instance, built with this binding and the fragment.
    view.setOnClickListener(new SettingCenterClickListener(this, target));
    // The wifi, clear cache and about rows are click targets only, with no fragment field. Their
    // views are kept solely so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.rl_check_wifi, "method 'initOnClickListener'");
    checkWifiView = view;
    view.setOnClickListener(new SettingCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'initOnClickListener'");
    clearCacheView = view;
    view.setOnClickListener(new SettingCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'initOnClickListener'");
    aboutUsView = view;
    view.setOnClickListener(new SettingCenterClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCenterFragment target = this.target;
    // Because the first unbind clears target, a second call throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as unbound from this point on.
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.sw_check_push = null;
    target.tv_select_text_size = null;
    target.tv_sel_networking = null;
    target.tv_clear_cache = null;
    target.rl_text_size = null;

    // Removing the listeners drops the views' references to listener objects that were built with
    // the fragment.
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    checkWifiView.setOnClickListener(null);
    checkWifiView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
