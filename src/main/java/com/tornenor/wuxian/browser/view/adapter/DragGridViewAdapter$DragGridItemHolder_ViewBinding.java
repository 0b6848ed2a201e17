/*
 * Binds and releases the four view fields of a DragGridItemHolder. The constructor looks up each
 * view by id in the row view and stores it on the holder, and unbind sets those fields to null
 * again.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class DragGridViewAdapter$DragGridItemHolder_ViewBinding implements Unbinder {
    private DragGridViewAdapter.DragGridItemHolder target;

    @UiThread
    public DragGridViewAdapter$DragGridItemHolder_ViewBinding(DragGridViewAdapter.DragGridItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view is of another type.
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.rl_category = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DragGridViewAdapter.DragGridItemHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_category = null;
        target.rl_category = null;
        target.iv_clear = null;
        target.iv_add = null;
    }
}
