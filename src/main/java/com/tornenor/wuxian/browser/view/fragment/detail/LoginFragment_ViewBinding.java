/*
 * Wires LoginFragment to its layout: the constructor fills seven view fields and gives nine
 * clickable views each their own LoginClickListener, keeping a handle to each of those nine.
 * unbind reverses this once, nulling the fields, detaching every listener and dropping the
 * handles; a second call throws IllegalStateException.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The nine handles below exist so unbind can remove listeners, including from views that have no
   * field in the fragment.
   */
  private View sdvEyeView;

  private View llOtherLoginView;

  private View sdvBackView;

  private View tvLoginView;

  private View llLoginWechatView;

  private View llLoginQqView;

  private View tvForgetPwdView;

  private View tvSignUpView;

  private View llWecahtLoginView;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Reused for each lookup that fills a field and attaches a listener, or only attaches one.
    View view;
    // Every required lookup fails at once if its id is missing from the layout or the view has the
    // wrong type.
    target.et_enter_phone_number = Utils.findRequiredViewAsType(source, R.id.et_enter_phone_number, "field 'et_enter_phone_number'", EditText.class);
    target.et_enter_password = Utils.findRequiredViewAsType(source, R.id.et_enter_password, "field 'et_enter_password'", EditText.class);
    // sdv_eye and ll_other_login are both fields and click targets, so each is found once, cast
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.sdv_eye, "field 'sdv_eye' and method 'initOnClickListener'");
    target.sdv_eye = Utils.castView(view, R.id.sdv_eye, "field 'sdv_eye'", SimpleDraweeView.class);
    sdvEyeView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    target.ll_login_content = Utils.findRequiredViewAsType(source, R.id.ll_login_content, "field 'll_login_content'", LinearLayout.class);
    target.tv_other_login = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tv_other_login'", TextView.class);
    target.ll_other_login_content = Utils.findRequiredViewAsType(source, R.id.ll_other_login_content, "field 'll_other_login_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_other_login, "field 'll_other_login' and method 'initOnClickListener'");
    target.ll_other_login = Utils.castView(view, R.id.ll_other_login, "field 'll_other_login'", LinearLayout.class);
    llOtherLoginView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    // The remaining seven views are click targets only; the fragment keeps no field for them, so
    // the handles stored here are what unbind later uses to detach them.
    view = Utils.findRequiredView(source, R.id.sdv_back, "method 'initOnClickListener'");
    sdvBackView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'initOnClickListener'");
    tvLoginView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_login_wechat, "method 'initOnClickListener'");
    llLoginWechatView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "method 'initOnClickListener'");
    llLoginQqView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'initOnClickListener'");
    tvForgetPwdView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'initOnClickListener'");
    tvSignUpView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_wecaht_login, "method 'initOnClickListener'");
    llWecahtLoginView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching handles that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_enter_phone_number = null;
    target.et_enter_password = null;
    target.sdv_eye = null;
    target.ll_login_content = null;
    target.tv_other_login = null;
    target.ll_other_login_content = null;
    target.ll_other_login = null;

    // Each listener is removed before its handle is dropped, so no view keeps the
    // LoginClickListener built with this binding and the fragment.
    sdvEyeView.setOnClickListener(null);
    sdvEyeView = null;
    llOtherLoginView.setOnClickListener(null);
    llOtherLoginView = null;
    sdvBackView.setOnClickListener(null);
    sdvBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llLoginWechatView.setOnClickListener(null);
    llLoginWechatView = null;
    llLoginQqView.setOnClickListener(null);
    llLoginQqView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    llWecahtLoginView.setOnClickListener(null);
    llWecahtLoginView = null;
  }
}
