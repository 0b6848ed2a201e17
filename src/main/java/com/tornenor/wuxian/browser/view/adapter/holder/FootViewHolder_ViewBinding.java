/*
 * Fills FootViewHolder's three view fields and wires the retry view's click so it reaches the
 * holder's onClick; unbind undoes both. It keeps retryView itself so unbind can clear that
 * listener after target's fields are nulled. A second unbind throws.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class FootViewHolder_ViewBinding implements Unbinder {
    private FootViewHolder target;

    private View retryView;

    @UiThread
    public FootViewHolder_ViewBinding(final FootViewHolder target, View source) {
        this.target = target;

        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        target.tv_nomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tv_nomore'", TextView.class);
        View view;
        // tv_retry is looked up as a plain View first because it serves both as a field and as the
        // click source; castView then checks its class.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tv_retry' and method 'onClick'");
        target.tv_retry = Utils.castView(view, R.id.tv_retry, "field 'tv_retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new RetryClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FootViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more = null;
        target.tv_nomore = null;
        target.tv_retry = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
