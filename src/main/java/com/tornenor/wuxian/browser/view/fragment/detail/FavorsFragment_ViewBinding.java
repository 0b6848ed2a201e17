/*
 * Binds FavorsFragment's toolbar, list, empty-state layout and return button from the inflated
 * layout, and unbind clears them again. Each lookup fails if the id is absent or of another type.
 * Clicks on the return button go through FavorsClickListener, and its view is kept so unbind can
 * detach that listener.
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

public class FavorsFragment_ViewBinding implements Unbinder {
  private FavorsFragment target;

  private View tvReturnCollectView;

  @UiThread
  public FavorsFragment_ViewBinding(final FavorsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll_cotent_count_0 = Utils.findRequiredViewAsType(source, R.id.ll_cotent_count_0, "field 'll_cotent_count_0'", LinearLayout.class);
    // One lookup serves both the tv_return_collect field and the click target, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_return_collect, "field 'tv_return_collect' and method 'initOnClickListener'");
    target.tv_return_collect = Utils.castView(view, R.id.tv_return_collect, "field 'tv_return_collect'", TextView.class);
    tvReturnCollectView = view;
    view.setOnClickListener(new FavorsClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorsFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.recyclerView = null;
    target.ll_cotent_count_0 = null;
    target.tv_return_collect = null;

    tvReturnCollectView.setOnClickListener(null);
    tvReturnCollectView = null;
  }
}
