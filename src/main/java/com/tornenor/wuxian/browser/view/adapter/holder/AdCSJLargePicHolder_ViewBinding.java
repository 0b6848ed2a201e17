/*
 * Copies the child views of a large-picture ad row into the matching fields of its holder when
 * ButterKnife binds that holder, and clears those fields again on unbind. The constructor looks up
 * every view by resource id inside the given root view. unbind sets the same nine fields to null
 * so the holder stops referring to them. The target field is set once by the constructor and
 * cleared by the first unbind, so it shows whether the bindings are still live.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class AdCSJLargePicHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; non-null means the holder's view fields are still filled.
     */
    private AdCSJLargePicHolder target;

    @UiThread
    public AdCSJLargePicHolder_ViewBinding(AdCSJLargePicHolder target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // from source or the view has another class, so a layout mismatch fails at bind time.
        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.tv_listitem_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'tv_listitem_ad_title'", TextView.class);
        target.tv_listitem_ad_source = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_source, "field 'tv_listitem_ad_source'", TextView.class);
        target.tv_listitem_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'tv_listitem_ad_desc'", TextView.class);
        target.iv_listitem_image = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'iv_listitem_image'", ImageView.class);
        target.btn_listitem_creative = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'btn_listitem_creative'", Button.class);
        target.btn_listitem_stop = Utils.findRequiredViewAsType(source, R.id.btn_listitem_stop, "field 'btn_listitem_stop'", Button.class);
        target.btn_listitem_remove = Utils.findRequiredViewAsType(source, R.id.btn_listitem_remove, "field 'btn_listitem_remove'", Button.class);
        target.iv_logo_icon = Utils.findRequiredViewAsType(source, R.id.iv_logo_icon, "field 'iv_logo_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdCSJLargePicHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_container = null;
        target.tv_listitem_ad_title = null;
        target.tv_listitem_ad_source = null;
        target.tv_listitem_ad_desc = null;
        target.iv_listitem_image = null;
        target.btn_listitem_creative = null;
        target.btn_listitem_stop = null;
        target.btn_listitem_remove = null;
        target.iv_logo_icon = null;
    }
}
