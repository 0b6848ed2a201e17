/*
 * ButterKnife binding that finds the recyclerView child in the given root view and stores it in
 * the fragment. unbind clears that field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

public class FavorsOrHistoryFragment_ViewBinding implements Unbinder {
  private FavorsOrHistoryFragment target;

  @UiThread
  public FavorsOrHistoryFragment_ViewBinding(FavorsOrHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks this id or the view is not an
    // EasyRecyclerView, and the quoted field name appears in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorsOrHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

  }
}
