/*
 * Binds DownloadItemHolder's view fields. The constructor looks up each view by id in the given
 * row view and assigns it to the matching holder field, and unbind clears those fields again.
 * findRequiredViewAsType fails when an id is missing or the view has a different type, and the
 * quoted field name appears in that error. unbind can run once only; a second call finds target
 * null and throws IllegalStateException.
 */
package com.tornenor.downloadManager.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.downloadManager.view.widget.CircleProgressView;
import com.tornenor.wuxian.browser.R;

public class DownloadItemHolder_ViewBinding implements Unbinder {
    private DownloadItemHolder target;

    @UiThread
    public DownloadItemHolder_ViewBinding(DownloadItemHolder target, View view) {
        this.target = target;

        target.cb_select = Utils.findRequiredViewAsType(view, R.id.cb_select, "field 'cb_select'", CheckBox.class);
        target.iv_icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        // The tv_install field is bound to the view with id tv_download, which matches the
        // @BindView on that field.
        target.tv_install = Utils.findRequiredViewAsType(view, R.id.tv_download, "field 'tv_install'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_created = Utils.findRequiredViewAsType(view, R.id.tv_created, "field 'tv_created'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.rl_download = Utils.findRequiredViewAsType(view, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
        target.cpv_download = Utils.findRequiredViewAsType(view, R.id.cpv_download, "field 'cpv_download'", CircleProgressView.class);
        target.iv_download = Utils.findRequiredViewAsType(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        target.cb_select = null;
        target.iv_icon = null;
        target.tv_install = null;
        target.tv_name = null;
        target.tv_created = null;
        target.tv_size = null;
        target.tv_state = null;
        target.rl_download = null;
        target.cpv_download = null;
        target.iv_download = null;
    }
}
