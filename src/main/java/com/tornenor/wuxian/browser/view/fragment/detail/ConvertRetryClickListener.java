/*
 * Handles a tap on the convert screen's retry view by showing the fragment's loading state and
 * asking its presenter to load the data again.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tornenor.wuxian.browser.presenter.ConvertPresenter;

class ConvertRetryClickListener implements View.OnClickListener {

    final ConvertLoadRetryCallback holder;

    ConvertRetryClickListener(ConvertLoadRetryCallback callback) {
        holder = callback;
    }

    @Override
    public void onClick(View view) {
        // Loading is shown before the reload starts, so the view changes before any result
        // arrives. The presenter is cast to ConvertPresenter.
        this.holder.fragment.loadingHelper.showLoading();
        ((ConvertPresenter) this.holder.fragment.presenter).loadData();
    }
}
