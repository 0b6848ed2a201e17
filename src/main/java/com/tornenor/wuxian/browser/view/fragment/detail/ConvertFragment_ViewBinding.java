/*
 * Binds ConvertFragment's view fields to views in the inflated layout, wires two click targets,
 * and undoes all of it in unbind. The constructor looks up each required id in source and fails if
 * the view is absent or of the wrong type. The record button and the fast-convert view each get a
 * ConvertButtonClickListener built from this binding and the fragment. Both views are kept in
 * fields so unbind can detach their listeners.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class ConvertFragment_ViewBinding implements Unbinder {
  private ConvertFragment target;

  private View convertBtnView;

  private View fastConvertView;

  @UiThread
  public ConvertFragment_ViewBinding(final ConvertFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    // The record button is fetched once and used for both the field cast and the listener, so the
    // field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.ll_record_convert_btn, "field 'll_record_convert_btn' and method 'initOnClickListener'");
    target.ll_record_convert_btn = Utils.castView(view, R.id.ll_record_convert_btn, "field 'll_record_convert_btn'", LinearLayout.class);
    convertBtnView = view;
    view.setOnClickListener(new ConvertButtonClickListener(this, target));
    target.tv_lequbean = Utils.findRequiredViewAsType(source, R.id.tv_lequbean, "field 'tv_lequbean'", TextView.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.gv_channel_category = Utils.findRequiredViewAsType(source, R.id.gv_channel_category, "field 'gv_channel_category'", GridView.class);
    target.gv_exchange_category = Utils.findRequiredViewAsType(source, R.id.gv_exchange_category, "field 'gv_exchange_category'", GridView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    // tv_fast_convert gets a listener but no fragment field, so fastConvertView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_fast_convert, "method 'initOnClickListener'");
    fastConvertView = view;
    view.setOnClickListener(new ConvertButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.ll_record_convert_btn = null;
    target.tv_lequbean = null;
    target.rl_container = null;
    target.gv_channel_category = null;
    target.gv_exchange_category = null;
    target.wv_content = null;

    // Listeners are detached before the stored views are dropped, because once those fields are
    // nulled the views can no longer be reached from here.
    convertBtnView.setOnClickListener(null);
    convertBtnView = null;
    fastConvertView.setOnClickListener(null);
    fastConvertView = null;
  }
}
