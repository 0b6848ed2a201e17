/*
 * ButterKnife binding for FeedBackFragment. It fills the toolbar, title, extra-text and message
 * fields from the root view, attaches FeedBackEditorActionListener to the message box and
 * FeedBackClickListener to the submit button, and keeps both views. unbind uses the kept views to
 * detach those listeners, clears every field, and throws IllegalStateException on a second call.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;
  private View enterMsgView;
  private View submitView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    // One lookup serves both the field and the editor-action listener. The message names both
    // uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.et_enter_msg, "field 'et_enter_msg' and method 'onEditorAction'");
    target.et_enter_msg = Utils.castView(view, R.id.et_enter_msg, "field 'et_enter_msg'", TextInputEditText.class);
    enterMsgView = view;
    ((TextView) view).setOnEditorActionListener(new FeedBackEditorActionListener(this, target));
    // tv_submit has no field on the fragment. It is kept in submitView only so that unbind can
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'initOnClickListener'");
    submitView = view;
    view.setOnClickListener(new FeedBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.et_enter_msg = null;

    ((TextView) enterMsgView).setOnEditorActionListener(null);
    enterMsgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
