/*
 * Fills the title, date and avatar fields of the announcement holder from the row view when
 * ButterKnife binds it. The binding throws an IllegalStateException if an id is missing or has
 * another view type. unbind nulls those fields and clears target, so a second call throws.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class AnnouncementHolder_ViewBinding implements Unbinder {
    private AnnouncementHolder target;

    @UiThread
    public AnnouncementHolder_ViewBinding(AnnouncementHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // The avatar must be a SimpleDraweeView, since the holder drives it through a Fresco
        // controller.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_date = null;
        target.iv_avatar = null;
    }
}
