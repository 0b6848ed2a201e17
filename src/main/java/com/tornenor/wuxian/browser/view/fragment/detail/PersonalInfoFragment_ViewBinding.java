/*
 * Binds PersonalInfoFragment's view fields and click handling. The constructor looks up each
 * required view in source, assigns it to the fragment and attaches a PersonalInfoClickListener to
 * the seven clickable rows, keeping each row in a field. unbind reverses this once, clearing the
 * fragment's fields and detaching every listener, and a second call throws.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks a binding already
   * released.
   */
  private PersonalInfoFragment target;

  /**
   * Clickable views are held here because unbind needs them to remove listeners. Of these, the
   * fragment itself keeps only rl_binding_phone.
   */
  private View viewBindingPhone;

  private View viewIcon;

  private View viewNickName;

  private View viewGender;

  private View viewBindingAlipay;

  private View viewBindingWechat;

  private View viewLogout;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is absent from source, and the
   * description string names the field or method in that error.
   */
  @UiThread
  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    View view;
    // rl_binding_phone is both a field and a click target. It is found once as a plain View,
    // stored for unbind, then cast to RelativeLayout.
    target.rl_binding_phone = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_binding_phone, "field 'rl_binding_phone' and method 'initOnClickListener'"), R.id.rl_binding_phone, "field 'rl_binding_phone'", RelativeLayout.class);
    viewBindingPhone = view;
    // Each row gets its own PersonalInfoClickListener tied to this binding and the fragment.
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_wechat_name = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tv_wechat_name'", TextView.class);
    target.tv_alipay_name = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tv_alipay_name'", TextView.class);
    // These rows are click targets only, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'initOnClickListener'");
    viewIcon = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'initOnClickListener'");
    viewNickName = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'initOnClickListener'");
    viewGender = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_binding_alipay, "method 'initOnClickListener'");
    viewBindingAlipay = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_binding_wechat, "method 'initOnClickListener'");
    viewBindingWechat = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'initOnClickListener'");
    viewLogout = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
  }

  /**
   * Throws IllegalStateException on a second call because target is nulled before anything else.
   * After that it clears the fragment's views and the listeners on all seven rows.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar = null;
    target.rl_binding_phone = null;
    target.tv_toolbar_more = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_gender = null;
    target.tv_mobile = null;
    target.tv_wechat_name = null;
    target.tv_alipay_name = null;

    // Removing the listeners means these views no longer reach the fragment through them.
    viewBindingPhone.setOnClickListener(null);
    viewBindingPhone = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBindingAlipay.setOnClickListener(null);
    viewBindingAlipay = null;
    viewBindingWechat.setOnClickListener(null);
    viewBindingWechat = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
