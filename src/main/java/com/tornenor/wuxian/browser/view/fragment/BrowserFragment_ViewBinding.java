package com.tornenor.wuxian.browser.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.view.widget.BottomBar;

/**
 * Binds the views of BrowserFragment. The address bar text opens the search page, the refresh
 * icon and the 404 image reload the page; unbind() reverses every assignment made here.
 */
public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  private View viewTvSearch;

  private View viewIvRefresh;

  private View viewSdv404;

  @UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    View view;
    target.top_holder = Utils.findRequiredView(source, R.id.top_holder, "field 'top_holder'");
    target.bottom_holder = Utils.findRequiredView(source, R.id.bottom_holder, "field 'bottom_holder'");
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClickListener'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new BrowserRefreshClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new BrowserSearchClickListener(this, target));
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    // sdv_404 is bound only for its click; no field on the fragment holds it.
    view = Utils.findRequiredView(source, R.id.sdv_404, "method 'onClickListener'");
    viewSdv404 = view;
    view.setOnClickListener(new BrowserRefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_holder = null;
    target.bottom_holder = null;
    target.ll_top = null;
    target.iv_refresh = null;
    target.tv_search = null;
    target.rl_content = null;
    target.rl_main = null;
    target.v_mask = null;
    target.mBottomBar = null;
    target.fl_container = null;

    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewSdv404.setOnClickListener(null);
    viewSdv404 = null;
  }
}
