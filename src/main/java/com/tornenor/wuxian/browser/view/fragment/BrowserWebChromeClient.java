/*
 * Reacts to progress and title changes in the browser's web view. It dismisses the loading
 * indicator once progress reaches 80 while dataLoaded is set. When a new title arrives, it stores
 * the title, writes it to the history row for the current URL, and shows it.
 */
package com.tornenor.wuxian.browser.view.fragment;

import com.tornenor.wuxian.browser.db.HistoryDao;
import com.tornenor.wuxian.browser.model.share.ClearCategoryEvent;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.simple.eventbus.EventBus;

class BrowserWebChromeClient extends WebChromeClient {
    final BrowserFragment fragment;

    BrowserWebChromeClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onProgressChanged(WebView webView, int i) {
        // BrowserWebViewClient clears dataLoaded on three connection error codes and dismisses the
        // indicator itself, so this path then stays idle.
        if (fragment.webView != null && i >= 80 && fragment.dataLoaded) {
            fragment.loadingHelper.dismiss();
        }
    }

    /**
     * Stores a changed page title in the history and refreshes the shown title.
     */
    @Override
    public void onReceivedTitle(WebView webView, String s) {
        // A repeated title is skipped, so history is written only when the title changes.
        if (!s.equals(fragment.title)) {
            fragment.title = s;
            try {
                // A history event is posted only when updateTitleByUrl reports a change. Any
                // exception, such as having no current history item, is printed and swallowed, so
                // the shown title is still refreshed.
                if (new HistoryDao(fragment.context).updateTitleByUrl(s, webView.copyBackForwardList().getCurrentItem().getUrl())) {
                    EventBus.getDefault().post(new ClearCategoryEvent(2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.updateTitle();
        }
        super.onReceivedTitle(webView, s);
    }
}
