/*
 * Retry handler for the conversion records list: it calls e() on the fragment's recycler view,
 * then asks the fragment to refresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class RecordConvertRefreshListener implements View.OnClickListener {
    final RecordConvertFragment fragment;

    RecordConvertRefreshListener(RecordConvertFragment recordConvertFragment) {
        fragment = recordConvertFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
