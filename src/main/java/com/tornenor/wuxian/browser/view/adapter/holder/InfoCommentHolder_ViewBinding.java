/*
 * Fills InfoCommentHolder's six view fields from the comment layout by id and nulls them on
 * unbind. ButterKnife.bind in either constructor creates it, and a second unbind throws
 * IllegalStateException.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;

public class InfoCommentHolder_ViewBinding implements Unbinder {
    private InfoCommentHolder target;

    @UiThread
    public InfoCommentHolder_ViewBinding(InfoCommentHolder target, View source) {
        this.target = target;

        target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // Binding runs before the two-argument constructor sets ll_favour's click listener, so the
        // field must be found here first. It and sdv_favour must also exist in item_comment_list,
        // which CommentHolder inflates too; that binding asks for sdv_favour but not ll_favour.
        target.ll_favour = Utils.findRequiredViewAsType(source, R.id.ll_favour, "field 'll_favour'", LinearLayout.class);
        target.sdv_favour = Utils.findRequiredViewAsType(source, R.id.sdv_favour, "field 'sdv_favour'", SimpleDraweeView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_avatar = null;
        target.tv_nickname = null;
        target.tv_time = null;
        target.ll_favour = null;
        target.sdv_favour = null;
        target.tv_content = null;
    }
}
