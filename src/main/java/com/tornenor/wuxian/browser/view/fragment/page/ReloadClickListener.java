/*
 * Retry-button handler created by LoadingRetryCallback; a tap reruns WebPageFragment.loadData,
 * which loads the stored URL again.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final LoadingRetryCallback outer;

    ReloadClickListener(LoadingRetryCallback loadingRetryCallback) {
        this.outer = loadingRetryCallback;
    }

    @Override
    public void onClick(View view) {
        this.outer.fragment.loadData();
    }
}
