/*
 * Binds WeatherFragment's weather view and city label from the layout, and attaches a
 * WeatherFragmentClickListener to the city label, refresh and share views. Every id is required,
 * so a layout missing one fails while binding. unbind clears the fields and listeners, and throws
 * if called a second time.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;
import com.talreren.weatherlib.view.WeatherView;

public class WeatherFragment_ViewBinding implements Unbinder {
  private WeatherFragment target;

  private View posView;

  private View refreshView;

  private View shareView;

  @UiThread
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    View view;
    target.v_weather = Utils.findRequiredViewAsType(source, R.id.v_weather, "field 'v_weather'", WeatherView.class);
    // tv_pos is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pos, "field 'tv_pos' and method 'onClick'");
    target.tv_pos = Utils.castView(view, R.id.tv_pos, "field 'tv_pos'", TextView.class);
    posView = view;
    view.setOnClickListener(new WeatherFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new WeatherFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new WeatherFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_weather = null;
    target.tv_pos = null;

    // The kept views have their listeners removed, so they no longer reference listener objects
    // built with the fragment.
    posView.setOnClickListener(null);
    posView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
