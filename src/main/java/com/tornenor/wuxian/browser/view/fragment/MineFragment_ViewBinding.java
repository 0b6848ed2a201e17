/*
 * Binds MineFragment's views. The constructor looks up three GridViews and a FrameLayout by id,
 * stores them in the fragment's fields, and wires the settings and header rows to
 * MineClickListener instances. unbind clears those fields, detaches both click listeners and drops
 * the target; a second call throws IllegalStateException.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View settingView;

  private View headerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain every one of these views.
    target.gv_mine_category = Utils.findRequiredViewAsType(source, R.id.gv_mine_category, "field 'gv_mine_category'", GridView.class);
    target.gv_mine_function = Utils.findRequiredViewAsType(source, R.id.gv_mine_function, "field 'gv_mine_function'", GridView.class);
    target.gv_mine_feature = Utils.findRequiredViewAsType(source, R.id.gv_mine_feature, "field 'gv_mine_feature'", GridView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'initOnClickListener'");
    // The view is kept in a field so that unbind can remove its listener later.
    settingView = view;
    view.setOnClickListener(new MineClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_mine_header, "method 'initOnClickListener'");
    headerView = view;
    view.setOnClickListener(new MineClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_mine_category = null;
    target.gv_mine_function = null;
    target.gv_mine_feature = null;
    target.fl_container = null;

    settingView.setOnClickListener(null);
    settingView = null;
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
