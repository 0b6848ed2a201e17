/*
 * Click handler that calls e() on the fragment's recyclerView and then asks InfoListPageFragment
 * to refresh its data, in that order.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final InfoListPageFragment fragment;

    RefreshClickListener(InfoListPageFragment infoListPageFragment) {
        this.fragment = infoListPageFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.recyclerView.e();
        this.fragment.onRefresh();
    }
}
