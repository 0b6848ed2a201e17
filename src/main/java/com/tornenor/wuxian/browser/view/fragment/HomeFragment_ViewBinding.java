/*
 * Binds HomeFragment's views for ButterKnife. The constructor looks up each required view in
 * source, casts it and stores it in the matching fragment field. For the six ids named in onClick,
 * it installs a HomeFragmentClickListener built from this binding and the fragment. The clickable
 * views are kept in fields so that unbind can later detach their listeners, and unbind also clears
 * the fragment's view fields. A binding can be unbound once; a second unbind throws.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.tornenor.wuxian.browser.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second call is detected.
   */
  private HomeFragment target;

  /**
   * These fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View viewSdvFloatingBox;

  private View viewTvSearch;

  private View viewIvAddCategory;

  private View viewLlWeather;

  private View viewLlSearch;

  private View viewLlSearchQr;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The Utils.findRequired calls throw if an id is absent or of the wrong type, with the quoted
    // description in the message. A layout change that drops one of these ids therefore fails
    // here, at bind time.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // tv_search is both a field and a click target, so it is found once, cast, stored and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
    target.rpv_home_recommed = Utils.findRequiredViewAsType(source, R.id.rpv_home_recommed, "field 'rpv_home_recommed'", RollPagerView.class);
    target.gv_home_nav = Utils.findRequiredViewAsType(source, R.id.gv_home_nav, "field 'gv_home_nav'", GridView.class);
    target.tv_temper = Utils.findRequiredViewAsType(source, R.id.tv_temper, "field 'tv_temper'", TextView.class);
    target.tv_temper_symbol = Utils.findRequiredViewAsType(source, R.id.tv_temper_symbol, "field 'tv_temper_symbol'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_time_type = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tv_time_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sdv_floating_box, "field 'sdv_floating_box' and method 'onClick'");
    target.sdv_floating_box = Utils.castView(view, R.id.sdv_floating_box, "field 'sdv_floating_box'", SimpleDraweeView.class);
    viewSdvFloatingBox = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
    target.rl_header_search = Utils.findRequiredViewAsType(source, R.id.rl_header_search, "field 'rl_header_search'", RelativeLayout.class);
    // ll_search, iv_add_category, ll_search_qr and ll_weather are click targets only, and no
    // fragment field holds them.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewLlSearch = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_add_category, "method 'onClick'");
    viewIvAddCategory = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_search_qr, "method 'onClick'");
    viewLlSearchQr = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_weather, "method 'onClick'");
    viewLlWeather = view;
    view.setOnClickListener(new HomeFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the unbound view hierarchy.
    target.mTab = null;
    target.mViewPager = null;
    target.tv_search = null;
    target.rpv_home_recommed = null;
    target.gv_home_nav = null;
    target.tv_temper = null;
    target.tv_temper_symbol = null;
    target.tv_province = null;
    target.tv_district = null;
    target.tv_weather = null;
    target.tv_time_type = null;
    target.sdv_floating_box = null;
    target.rl_header_search = null;

    // Each listener is removed before the view reference is dropped, so these views stop calling
    // into the fragment.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewSdvFloatingBox.setOnClickListener(null);
    viewSdvFloatingBox = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewIvAddCategory.setOnClickListener(null);
    viewIvAddCategory = null;
    viewLlSearchQr.setOnClickListener(null);
    viewLlSearchQr = null;
    viewLlWeather.setOnClickListener(null);
    viewLlWeather = null;
  }
}
