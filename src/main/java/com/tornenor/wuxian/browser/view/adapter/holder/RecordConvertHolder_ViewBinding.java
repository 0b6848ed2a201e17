/*
 * Assigns the five text views of a RecordConvertHolder from the source view by id and nulls them
 * on unbind. Whatever layout the caller gives the holder must contain all five ids as TextViews,
 * or the lookup throws with the field name.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class RecordConvertHolder_ViewBinding implements Unbinder {
  private RecordConvertHolder target;

  @UiThread
  public RecordConvertHolder_ViewBinding(RecordConvertHolder target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordConvertHolder target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping its row views reachable.
    target.tv_number = null;
    target.tv_money = null;
    target.tv_date = null;
    target.tv_pay_way = null;
    target.tv_pay_state = null;
  }
}
