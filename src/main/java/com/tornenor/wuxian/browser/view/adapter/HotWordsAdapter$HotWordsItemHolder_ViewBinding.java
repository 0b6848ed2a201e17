/*
 * Binds the single tv_hotword field of a HotWordsItemHolder from its row view and clears it on
 * unbind.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class HotWordsAdapter$HotWordsItemHolder_ViewBinding implements Unbinder {
    private HotWordsAdapter.HotWordsItemHolder target;

    @UiThread
    public HotWordsAdapter$HotWordsItemHolder_ViewBinding(HotWordsAdapter.HotWordsItemHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks tv_hotword or if that view is not a TextView.
        target.tv_hotword = Utils.findRequiredViewAsType(source, R.id.tv_hotword, "field 'tv_hotword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotWordsAdapter.HotWordsItemHolder target = this.target;
        // Releasing twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hotword = null;
    }
}
