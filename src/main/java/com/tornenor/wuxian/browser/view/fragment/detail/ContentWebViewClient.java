/*
 * WebView client for ContentFragment. It lets the view load links itself, passes each finished
 * page's view to the fragment's injectImageClickScript, and switches the comment list to its
 * network-error state on three specific error codes.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ContentWebViewClient extends WebViewClient {
    final ContentFragment fragment;

    ContentWebViewClient(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load each link itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        fragment.injectImageClickScript(webView);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Any other code leaves the comment list untouched.
        if (errorCode == -2
                || errorCode == -6
                || errorCode == -8) {
            ///没有网络
            fragment.recyclerView_comment.showNetworkError();
        }
    }
}
