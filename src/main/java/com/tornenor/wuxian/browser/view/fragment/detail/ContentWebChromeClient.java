/*
 * Watches page load progress in ContentFragment's web view; when loading completes, it refreshes
 * the comment list and makes the header visible.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ContentWebChromeClient extends WebChromeClient {
    final ContentFragment fragment;

    ContentWebChromeClient(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    public void onProgressChanged(WebView webView, int i) {
        // Only progress 100 acts; values such as 40 or 99 are ignored, so nothing here happens
        // before the page reports a full load.
        if (i == 100) {
            fragment.commentAdapter.notifyDataSetChanged();
            fragment.headerView.setVisibility(View.VISIBLE);
        }
    }
}
