package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import com.tornenor.base.widget.loadandretry.LoadingRetryAdapter;

import java.lang.ref.WeakReference;

/**
 * 重试视图的点击：重新加载网页；只弱引用页面，不延长它的生命
 */
class WeakReferenceRetryListener extends LoadingRetryAdapter {
    private final WeakReference<BrowserFragment> fragment;

    WeakReferenceRetryListener(BrowserFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void bindRetryButton(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserFragment browser = fragment.get();
                if (browser != null && browser.webView != null) {
                    browser.webView.reload();
                }
            }
        });
    }
}
