/*
 * Binds and clears the single text field of the city holder for ButterKnife. The lookup throws if
 * the layout lacks that id as a TextView. A second unbind throws because target is already null.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class CityHolder_ViewBinding implements Unbinder {
    private CityHolder target;

    @UiThread
    public CityHolder_ViewBinding(CityHolder target, View source) {
        this.target = target;

        target.tv_hotword = Utils.findRequiredViewAsType(source, R.id.tv_hotword, "field 'tv_hotword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hotword = null;
    }
}
