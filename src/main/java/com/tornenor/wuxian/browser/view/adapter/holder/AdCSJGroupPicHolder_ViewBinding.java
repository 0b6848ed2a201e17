/*
 * ButterKnife binding for AdCSJGroupPicHolder. Its constructor is reached through ButterKnife.bind
 * in the holder's constructor; it finds each of the twelve annotated views by id in the source
 * view and assigns it to the matching holder field. unbind sets those twelve fields back to null.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class AdCSJGroupPicHolder_ViewBinding implements Unbinder {
  private AdCSJGroupPicHolder target;

  @UiThread
  public AdCSJGroupPicHolder_ViewBinding(AdCSJGroupPicHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, when the id is absent from
    // source or the view has another type. A layout missing any of these ids therefore fails while
    // the holder is being constructed.
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.tv_listitem_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'tv_listitem_ad_title'", TextView.class);
    target.tv_listitem_ad_source = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_source, "field 'tv_listitem_ad_source'", TextView.class);
    target.tv_listitem_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'tv_listitem_ad_desc'", TextView.class);
    target.iv_listitem_image1 = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image1, "field 'iv_listitem_image1'", ImageView.class);
    target.iv_listitem_image2 = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image2, "field 'iv_listitem_image2'", ImageView.class);
    // These three image views are among the click views the holder registers with the ad.
    target.iv_listitem_image3 = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image3, "field 'iv_listitem_image3'", ImageView.class);
    target.btn_listitem_creative = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'btn_listitem_creative'", Button.class);
    target.btn_listitem_stop = Utils.findRequiredViewAsType(source, R.id.btn_listitem_stop, "field 'btn_listitem_stop'", Button.class);
    target.btn_listitem_remove = Utils.findRequiredViewAsType(source, R.id.btn_listitem_remove, "field 'btn_listitem_remove'", Button.class);
    target.layout_image_group = Utils.findRequiredViewAsType(source, R.id.layout_image_group, "field 'layout_image_group'", LinearLayout.class);
    target.iv_logo_icon = Utils.findRequiredViewAsType(source, R.id.iv_logo_icon, "field 'iv_logo_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdCSJGroupPicHolder target = this.target;
    // unbind may run once per binding: target is cleared before the fields, so a repeat call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so calling setData on it would throw
    // NullPointerException.
    target.rl_container = null;
    target.tv_listitem_ad_title = null;
    target.tv_listitem_ad_source = null;
    target.tv_listitem_ad_desc = null;
    target.iv_listitem_image1 = null;
    target.iv_listitem_image2 = null;
    target.iv_listitem_image3 = null;
    target.btn_listitem_creative = null;
    target.btn_listitem_stop = null;
    target.btn_listitem_remove = null;
    target.layout_image_group = null;
    target.iv_logo_icon = null;
  }
}
