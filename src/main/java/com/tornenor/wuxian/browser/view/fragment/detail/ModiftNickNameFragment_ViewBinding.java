/*
 * Connects ModiftNickNameFragment to its layout. It fills the five view fields, and it attaches
 * click listeners to the save button, the edit field and the clear button, plus an editor-action
 * listener and a text watcher to the edit field. Each listener object gets this binding and the
 * target. The views that carry listeners are kept in fields so unbind can detach them, then all
 * fields are nulled.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class ModiftNickNameFragment_ViewBinding implements Unbinder {
  private ModiftNickNameFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View saveView;

  private View nickNameView;
  /**
   * Held because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher nickNameWatcher;

  private View clearView;

  @UiThread
  public ModiftNickNameFragment_ViewBinding(final ModiftNickNameFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_toolbar_save, "field 'tv_toolbar_save' and method 'initOnClickListener'");
    target.tv_toolbar_save = Utils.castView(view, R.id.tv_toolbar_save, "field 'tv_toolbar_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new ModiftNickNameFragmentClickListener(this, target));
    // The edit field carries three listener kinds at once: click, editor action and text change.
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'et_nickname', method 'initOnClickListener', method 'onEditorAction', and method 'onChangeNickName'");
    target.et_nickname = Utils.castView(view, R.id.et_nickname, "field 'et_nickname'", TextInputEditText.class);
    nickNameView = view;
    view.setOnClickListener(new ModiftNickNameFragmentClickListener(this, target));
    ((TextView) view).setOnEditorActionListener(new NicknameEditorActionListener(this, target));
    nickNameWatcher = new NicknameTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(nickNameWatcher);
    // The description string names both the field and the click method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.sdv_del, "field 'sdv_del' and method 'initOnClickListener'");
    target.sdv_del = Utils.castView(view, R.id.sdv_del, "field 'sdv_del'", SimpleDraweeView.class);
    clearView = view;
    view.setOnClickListener(new ModiftNickNameFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ModiftNickNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails fast on the check above.
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_save = null;
    target.et_nickname = null;
    target.sdv_del = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the binding or the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
    nickNameView.setOnClickListener(null);
    ((TextView) nickNameView).setOnEditorActionListener(null);
    ((TextView) nickNameView).removeTextChangedListener(nickNameWatcher);
    nickNameWatcher = null;
    nickNameView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
