/*
 * Binds CategoryFragment's grids, container and text views by id. Clicks on the edit text and the
 * close icon go to the fragment's onClick through debouncing listeners. The two clickable views
 * are kept in the view and view2 fields so unbind can detach their listeners after clearing the
 * fragment's fields. Calling unbind on an already cleared binding throws.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenor.base.widget.draggridview.DragGridView;
import com.tornenor.wuxian.browser.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View view;

  private View view2;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    // This local shadows the view field inside the constructor, so the field is assigned
    // explicitly below.
    View view;
    target.gv_user_category =
        Utils.findRequiredViewAsType(source, R.id.gv_user_category, "field 'gv_user_category'",
            DragGridView.class);
    target.gv_add_category =
        Utils.findRequiredViewAsType(source, R.id.gv_add_category, "field 'gv_add_category'",
            DragGridView.class);
    target.rl_container =
        Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'",
            RelativeLayout.class);
    // tv_edit is both a field and a click target. It is looked up once, cast to TextView for the
    // field, and the same view gets the listener.
    view =
        Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_my_category_tip =
        Utils.findRequiredViewAsType(source, R.id.tv_my_category_tip, "field 'tv_my_category_tip'",
            TextView.class);
    // iv_close has a click handler but no field, so it is only found, kept in view2 and given a
    // listener.
    view =
        Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.gv_user_category = null;
    target.gv_add_category = null;
    target.rl_container = null;
    target.tv_edit = null;
    target.tv_my_category_tip = null;

    // Here view and view2 are the fields, since unbind declares no local with that name.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
