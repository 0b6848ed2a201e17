/*
 * Binds seven MineCategoryListFragment fields from the given root. Four of those views, iv_back,
 * tv_couldnot, tv_check_all and tv_delete, each get their own MineCategoryClickListener built from
 * this binding and the fragment. The four clickable views are also kept in fields so unbind can
 * detach their listeners after nulling the fragment's fields, and unbind works only once.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class MineCategoryListFragment_ViewBinding implements Unbinder {
  private MineCategoryListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three fields do the same
   * for the other clickable views.
   */
  private View backView;

  private View couldNotView;

  private View checkAllView;

  private View deleteView;

  @UiThread
  public MineCategoryListFragment_ViewBinding(final MineCategoryListFragment target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Clickable views are fetched as a plain View and cast separately, because the same object is
    // needed both for the typed field and for setOnClickListener. The description names the field
    // and the click method for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'initOnClickListener'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", SimpleDraweeView.class);
    backView = view;
    view.setOnClickListener(new MineCategoryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_couldnot, "field 'tv_couldnot' and method 'initOnClickListener'");
    target.tv_couldnot = Utils.castView(view, R.id.tv_couldnot, "field 'tv_couldnot'", TextView.class);
    couldNotView = view;
    view.setOnClickListener(new MineCategoryClickListener(this, target));
    target.ll_bottom_tab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'll_bottom_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tv_check_all' and method 'initOnClickListener'");
    target.tv_check_all = Utils.castView(view, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
    checkAllView = view;
    view.setOnClickListener(new MineCategoryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'initOnClickListener'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new MineCategoryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind call throw.
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.iv_back = null;
    target.tv_couldnot = null;
    target.ll_bottom_tab = null;
    target.tv_check_all = null;
    target.tv_delete = null;

    // The listeners were built with this binding and the fragment; clearing them stops the views
    // from holding on to either.
    backView.setOnClickListener(null);
    backView = null;
    couldNotView.setOnClickListener(null);
    couldNotView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
