/*
 * Connects CommentHolder's five view fields to the views of an inflated row, found by id in
 * source, and clears them again. ButterKnife.bind in CommentHolder creates it. unbind may run only
 * once: the first call nulls target, and a second throws IllegalStateException.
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

public class CommentHolder_ViewBinding implements Unbinder {
    private CommentHolder target;

    @UiThread
    public CommentHolder_ViewBinding(CommentHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class, so layout ids and field types must stay in step.
        target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.sdv_favour = Utils.findRequiredViewAsType(source, R.id.sdv_favour, "field 'sdv_favour'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_avatar = null;
        target.tv_nickname = null;
        target.tv_time = null;
        target.tv_content = null;
        target.sdv_favour = null;
    }
}
