/*
 * Fills FavorHodler's six view fields from an inflated row by id and nulls them on unbind.
 * ButterKnife.bind in the holder's constructors creates it. After the first unbind target is null,
 * so a second call throws IllegalStateException.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class FavorHodler_ViewBinding implements Unbinder {
    private FavorHodler target;

    @UiThread
    public FavorHodler_ViewBinding(FavorHodler target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this throw at bind time. Both this holder
        // and HistoryHodler inflate item_history_list, so that layout must hold every id either of
        // them looks up.
        target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
        target.ll_check_box = Utils.findRequiredViewAsType(source, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
        target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavorHodler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_avatar = null;
        target.tv_title = null;
        target.tv_des = null;
        target.tv_auth = null;
        target.ll_check_box = null;
        target.check_box = null;
    }
}
