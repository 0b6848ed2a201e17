/*
 * Connects PhoneBindingFragment's fields and handlers to the inflated layout and detaches them
 * again. The constructor looks up each id in source, stores the typed view on the fragment,
 * attaches a text watcher to each of the two inputs and a separate PhoneBindingClickListener to
 * each of the three tappable views. Views and watchers are kept in fields so unbind can remove
 * exactly what was added; unbind may run once per binding.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class PhoneBindingFragment_ViewBinding implements Unbinder {
  private PhoneBindingFragment target;

  private View phoneView;
  private TextWatcher phoneWatcher;
  private View verifyView;
  private TextWatcher verifyWatcher;
  private View saveView;
  private View getCodeView;
  private View delView;

  @UiThread
  public PhoneBindingFragment_ViewBinding(final PhoneBindingFragment target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception quoting the field text when the id is absent or the view has
    // another type, so layout and fields must agree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile' and method 'onPhoneChanged'");
    target.et_mobile = Utils.castView(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    phoneView = view;
    // The watcher instance is kept because removeTextChangedListener in unbind needs the very same
    // object.
    phoneWatcher = new PhoneTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'et_verify_code' and method 'onVerifyChanged'");
    target.et_verify_code = Utils.castView(view, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    verifyView = view;
    verifyWatcher = new VerifyTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(verifyWatcher);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'initOnClickListener'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    saveView = view;
    // Each clickable view gets its own listener; the description names initOnClickListener, the
    // fragment method that branches on view id.
    view.setOnClickListener(new PhoneBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'initOnClickListener'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new PhoneBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sdv_del_mobile, "field 'sdv_del_mobile' and method 'initOnClickListener'");
    target.sdv_del_mobile = Utils.castView(view, R.id.sdv_del_mobile, "field 'sdv_del_mobile'", SimpleDraweeView.class);
    delView = view;
    view.setOnClickListener(new PhoneBindingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindingFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its view is destroyed.
    target.toolbar = null;
    target.tv_toolbar = null;
    target.tv_toolbar_more = null;
    target.et_mobile = null;
    target.et_verify_code = null;
    target.tv_save = null;
    target.tv_get_code = null;
    target.sdv_del_mobile = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) verifyView).removeTextChangedListener(verifyWatcher);
    verifyWatcher = null;
    verifyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
