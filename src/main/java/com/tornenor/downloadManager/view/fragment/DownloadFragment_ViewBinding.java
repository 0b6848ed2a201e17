/*
 * Binds DownloadFragment's views from the inflated layout and wires four clickable views to the
 * fragment's onClick, and unbind reverses both. The constructor fills the fragment's fields and
 * keeps each clickable view so unbind can remove its listener. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.tornenor.downloadManager.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private DownloadFragment target;

  private View ivMoreView;

  private View ivRemoveView;

  private View tvCancelView;

  private View tvClearView;

  @UiThread
  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.ll_tool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'll_tool'", LinearLayout.class);
    // Clickable views are found once as plain Views and then cast, so the same object gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // All four views get a MoreClickListener; since onClick switches on the view id, one listener
    // type serves every button.
    view.setOnClickListener(new MoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'iv_remove' and method 'onClick'");
    target.iv_remove = Utils.castView(view, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    ivRemoveView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    // tv_cancel and tv_clear have no field in the fragment, so they are kept only here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    tvClearView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tv_toolbar = null;
    target.ll_tool = null;
    target.iv_more = null;
    target.iv_remove = null;

    // Listeners are detached before the stored views are dropped, so a later click on a surviving
    // view no longer reaches the fragment.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivRemoveView.setOnClickListener(null);
    ivRemoveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
