/*
 * Handles the web view's navigation callbacks for the browser fragment. Each history update is
 * tracked and, unless BROWSER_NOTHING is on, written to history. Page start, page finish and link
 * loads share the needsRefresh and isHomePage flags. Three connection error codes stop the loading
 * indicator. Every SSL error cancels the load. Most link loads are routed to the fragment, which
 * receives a map of extra headers.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.db.HistoryDao;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

class BrowserWebViewClient extends WebViewClient {
    final BrowserFragment fragment;

    BrowserWebViewClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        EventTracker.getInstance(fragment.context).trackWebLoadFinish();

        if (!AppPrefs.getInstance(fragment.context).isBrowserOptionOn(BrowserTool.BROWSER_NOTHING)) {
            try {
                // Inserts type 1 with the title and URL of the current back-forward item. Any
                // exception, such as having no current item, is printed and swallowed.
                new HistoryDao(fragment.context).insertHistory(1, view.copyBackForwardList().getCurrentItem().getTitle(), "", view.copyBackForwardList().getCurrentItem().getUrl(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        fragment.currentUrl = s;
        fragment.updateTitle();
        // needsRefresh is set for any page that finishes while isHomePage is false. If isHomePage
        // was true, needsRefresh is left alone and the test below passes on isHomePage, so
        // isHomePage is always false when this method returns.
        if (!fragment.isHomePage) {
            fragment.needsRefresh = true;
        }
        if (!fragment.needsRefresh || fragment.isHomePage) {
            fragment.isHomePage = false;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        fragment.needsRefresh = false;
        // The fragment's url field, not the started URL s, is passed to the superclass.
        super.onPageStarted(webView, fragment.url, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // Only these three codes dismiss the indicator and clear dataLoaded, which stops the
        // chrome client from dismissing it again as progress rises.
        if (i == -2 || i == -6 || i == -8) {
            fragment.loadingHelper.dismiss();
            fragment.dataLoaded = false;
        }
    }

    @Override
    @TargetApi(23)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int errorCode = errorResponse.getStatusCode();
        System.out.println("onReceivedHttpError code = " + errorCode);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The load is cancelled rather than allowed to proceed, whatever the certificate problem
        // is.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // A link load that arrives while needsRefresh is false marks the next page as the home
        // page. needsRefresh is then cleared for every URL, including null.
        if (!fragment.needsRefresh) {
            fragment.isHomePage = true;
        }
        fragment.needsRefresh = false;
        // Returning false for a null URL leaves the load to the web view.
        if (s == null) {
            return false;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        // Loads to wx.tenpay.com carry the current page URL as Referer.
        if (s.contains("wx.tenpay.com")) {
            extraHeaders.put("Referer", webView.getUrl());
        }
        // sogou.com URLs return the superclass result, so the header map built above is not used
        // for them.
        if (s.contains("sogou.com")) {
            return super.shouldOverrideUrlLoading(webView, s);
        }
        // Every other URL is loaded by the fragment with the header map. Returning true tells the
        // web view not to load it itself.
        fragment.shouldOverrideUrl(webView, s, extraHeaders);
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }
}
