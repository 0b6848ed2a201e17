/*
 * Copies the child views of a video ad row into the matching fields of its holder when ButterKnife
 * binds it, and nulls those fields on unbind. Each view is looked up by resource id in the given
 * root view. The video area must be a FrameLayout, because the holder adds the ad's view into it.
 * A missing id or a wrong view class throws an IllegalStateException that names the field, so
 * layout mismatches fail at bind time.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class AdCSJVideoHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the holder's fields still point at views.
     */
    private AdCSJVideoHolder target;

    @UiThread
    public AdCSJVideoHolder_ViewBinding(AdCSJVideoHolder target, View source) {
        this.target = target;

        target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
        target.tv_listitem_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'tv_listitem_ad_title'", TextView.class);
        target.iv_listitem_video = Utils.findRequiredViewAsType(source, R.id.iv_listitem_video, "field 'iv_listitem_video'", FrameLayout.class);
        target.tv_listitem_ad_source = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_source, "field 'tv_listitem_ad_source'", TextView.class);
        target.tv_listitem_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'tv_listitem_ad_desc'", TextView.class);
        target.btn_listitem_creative = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'btn_listitem_creative'", Button.class);
        target.btn_listitem_stop = Utils.findRequiredViewAsType(source, R.id.btn_listitem_stop, "field 'btn_listitem_stop'", Button.class);
        target.btn_listitem_remove = Utils.findRequiredViewAsType(source, R.id.btn_listitem_remove, "field 'btn_listitem_remove'", Button.class);
        target.iv_logo_icon = Utils.findRequiredViewAsType(source, R.id.iv_logo_icon, "field 'iv_logo_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdCSJVideoHolder target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_container = null;
        target.tv_listitem_ad_title = null;
        target.iv_listitem_video = null;
        target.tv_listitem_ad_source = null;
        target.tv_listitem_ad_desc = null;
        target.btn_listitem_creative = null;
        target.btn_listitem_stop = null;
        target.btn_listitem_remove = null;
        target.iv_logo_icon = null;
    }
}
