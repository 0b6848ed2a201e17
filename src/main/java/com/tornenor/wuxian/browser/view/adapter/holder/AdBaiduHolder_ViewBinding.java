/*
 * ButterKnife binding that, when constructed, finds the four annotated views of AdBaiduHolder by
 * id in the source view and assigns them to its fields, and on unbind sets them back to null.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class AdBaiduHolder_ViewBinding implements Unbinder {
  private AdBaiduHolder target;

  @UiThread
  public AdBaiduHolder_ViewBinding(AdBaiduHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from source or the view
    // has another type.
    target.native_content = Utils.findRequiredViewAsType(source, R.id.native_content, "field 'native_content'", RelativeLayout.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.native_main_image = Utils.findRequiredViewAsType(source, R.id.native_main_image, "field 'native_main_image'", ImageView.class);
    target.ll_native_main_image = Utils.findRequiredViewAsType(source, R.id.ll_native_main_image, "field 'll_native_main_image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdBaiduHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.native_content = null;
    target.rl_container = null;
    target.native_main_image = null;
    target.ll_native_main_image = null;
  }
}
