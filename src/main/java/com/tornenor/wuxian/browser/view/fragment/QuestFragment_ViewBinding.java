/*
 * Binds tv_toolbar in QuestFragment from the given view, throwing if the id is missing, and sets
 * it back to null in unbind; a second unbind call throws IllegalStateException.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class QuestFragment_ViewBinding implements Unbinder {
  private QuestFragment target;

  @UiThread
  public QuestFragment_ViewBinding(QuestFragment target, View source) {
    this.target = target;

    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.tv_toolbar = null;
  }
}
