/*
 * Web view client that ties page load results to the fragment's loading layout and records each
 * URL the page navigates to. It shares pageLoaded with WebPageFragment: errors clear it and
 * loadData sets it again.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebPageViewClient extends WebViewClient {
    final WebPageFragment fragment;

    WebPageViewClient(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // While pageLoaded is false, a finished load leaves the error view showing.
        if (this.fragment.pageLoaded) {
            this.fragment.loadingHelper.showContent();
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // Only codes -2, -6 and -8 switch to the error view; other errors leave the current view
        // as it is.
        if (i == -2 || i == -6 || i == -8) {
            this.fragment.loadingHelper.showError();
            this.fragment.pageLoaded = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Storing the URL makes loadData reload the page last navigated to rather than the URL
        // from the arguments.
        this.fragment.url = str;
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
