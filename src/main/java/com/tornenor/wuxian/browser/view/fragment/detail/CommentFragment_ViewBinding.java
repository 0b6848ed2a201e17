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

/**
 * Binds the comment list's views and sends taps on the empty-state return button to
 * initOnClickListener.
 */
public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  private View returnView;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll_cotent_count_0 = Utils.findRequiredViewAsType(source, R.id.ll_cotent_count_0, "field 'll_cotent_count_0'", LinearLayout.class);
    target.tv_tip_content = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tv_tip_content'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_return_collect, "method 'initOnClickListener'");
    returnView = view;
    view.setOnClickListener(new CommentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.recyclerView = null;
    target.ll_cotent_count_0 = null;
    target.tv_tip_content = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
