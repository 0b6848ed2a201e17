/*
 * Fills MineCommentFragment's seven view fields by id from the inflated layout and sets them back
 * to null on unbind. findRequiredViewAsType throws if a view is missing or has a different type,
 * so the layout must contain every id listed.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

public class MineCommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses this to detect a repeated call.
   */
  private MineCommentFragment target;

  @UiThread
  public MineCommentFragment_ViewBinding(MineCommentFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll_cotent_count_0 = Utils.findRequiredViewAsType(source, R.id.ll_cotent_count_0, "field 'll_cotent_count_0'", LinearLayout.class);
    target.tv_return_collect = Utils.findRequiredViewAsType(source, R.id.tv_return_collect, "field 'tv_return_collect'", TextView.class);
    target.tv_tip_content = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tv_tip_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentFragment target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails fast.
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.recyclerView = null;
    target.ll_cotent_count_0 = null;
    target.tv_return_collect = null;
    target.tv_tip_content = null;
  }
}
