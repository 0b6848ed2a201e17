/*
 * Connects the loading/retry layout's retry button to WebPageFragment, so that a tap reloads the
 * page through loadData.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.view.View;

import com.tornenor.base.widget.loadandretry.LoadingRetryAdapter;

class LoadingRetryCallback extends LoadingRetryAdapter {
    final WebPageFragment fragment;

    LoadingRetryCallback(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public void bindRetryButton(View view) {
        view.setOnClickListener(new ReloadClickListener(this));
    }
}
