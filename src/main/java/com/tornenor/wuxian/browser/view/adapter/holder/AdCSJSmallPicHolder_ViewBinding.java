/*
 * Copies the child views of a small-picture ad row into the matching fields of its holder when
 * ButterKnife binds it, and nulls them on unbind. Each lookup searches the given root view by
 * resource id. Each lookup throws an IllegalStateException that names the field if the id is
 * missing or the view has another class. This layout has no source text view, unlike the
 * large-picture row.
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

public class AdCSJSmallPicHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; its null value marks the bindings as already released.
     */
    private AdCSJSmallPicHolder target;

    @UiThread
    public AdCSJSmallPicHolder_ViewBinding(AdCSJSmallPicHolder target, View source) {
        this.target = target;

        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.tv_listitem_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'tv_listitem_ad_title'", TextView.class);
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
        AdCSJSmallPicHolder target = this.target;
        // Calling unbind twice throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_container = null;
        target.tv_listitem_ad_title = null;
        target.tv_listitem_ad_desc = null;
        target.iv_listitem_image = null;
        target.btn_listitem_creative = null;
        target.btn_listitem_stop = null;
        target.btn_listitem_remove = null;
        target.iv_logo_icon = null;
    }
}
