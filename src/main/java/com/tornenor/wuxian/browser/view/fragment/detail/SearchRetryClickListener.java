/*
 * Retry click for SearchFragment's list: calls e() on its recyclerView and then onRefresh, in that
 * order.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchRetryClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
