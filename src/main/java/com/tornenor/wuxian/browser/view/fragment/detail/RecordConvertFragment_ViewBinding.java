/*
 * Wires the four @BindView fields of RecordConvertFragment to views in source, throwing if an id
 * is absent or has the wrong type, and nulls them again in unbind.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

public class RecordConvertFragment_ViewBinding implements Unbinder {
  private RecordConvertFragment target;

  @UiThread
  public RecordConvertFragment_ViewBinding(RecordConvertFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordConvertFragment target = this.target;
    // target is cleared right after this check, so calling unbind a second time throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these fields are released; the adapter, footer views and listeners that the fragment
    // sets up itself are left untouched.
    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.recyclerView = null;
  }
}
