/*
 * Fills a search-history row holder's text and clear-icon fields from its inflated row, and clears
 * them on unbind.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class SearchHistoryListAdapter$SearchHistoryItemHolder_ViewBinding implements Unbinder {
  private SearchHistoryListAdapter.SearchHistoryItemHolder target;

  @UiThread
  public SearchHistoryListAdapter$SearchHistoryItemHolder_ViewBinding(SearchHistoryListAdapter.SearchHistoryItemHolder target,
      View source) {
    this.target = target;

    // Both views are required. A missing id or a different view type makes the lookup fail with
    // the quoted field name.
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryListAdapter.SearchHistoryItemHolder target = this.target;
    // A second unbind throws because target is already null, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history = null;
    target.iv_clear = null;
  }
}
