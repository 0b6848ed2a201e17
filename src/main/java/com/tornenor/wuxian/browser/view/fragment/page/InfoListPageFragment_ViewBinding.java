/*
 * Binds InfoListPageFragment's recyclerView from the inflated layout and nulls it again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tornenor.wuxian.browser.R;

public class InfoListPageFragment_ViewBinding implements Unbinder {
    private InfoListPageFragment target;

    @UiThread
    public InfoListPageFragment_ViewBinding(InfoListPageFragment infoListPageFragment, View view) {
        this.target = infoListPageFragment;
        // Throws if the layout has no R.id.recyclerView or the view found there is not an
        // EasyRecyclerView, so the fragment's layout must provide one.
        infoListPageFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoListPageFragment infoListPageFragment = this.target;
        // target is cleared on the first unbind, so a second call reaches the throw below; callers
        // must unbind exactly once.
        if (infoListPageFragment != null) {
            this.target = null;
            infoListPageFragment.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
