/*
 * Retry handler for the favorites list: it calls e() on the fragment's recycler view and then
 * triggers the fragment's refresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class FavorsRefreshListener implements View.OnClickListener {
    final FavorsFragment fragment;

    FavorsRefreshListener(FavorsFragment favorsFragment) {
        fragment = favorsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
