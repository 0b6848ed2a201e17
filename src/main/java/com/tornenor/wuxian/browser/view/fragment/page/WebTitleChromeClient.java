/*
 * Chrome client that reports page title changes as WebPageEvent code 3 under WEBPAGE_TAG and
 * remembers the last title in the fragment.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.simple.eventbus.EventBus;

class WebTitleChromeClient extends WebChromeClient {
    final WebPageFragment fragment;

    WebTitleChromeClient(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        // title starts out null, so the first title received is always posted, while repeats of
        // the same title are not.
        if (!str.equals(this.fragment.title)) {
            WebPageEvent webPageEvent=new WebPageEvent(3,str);
            EventBus.getDefault().post(webPageEvent,WebPageFragment.WEBPAGE_TAG);
            this.fragment.title =str;
        }
        super.onReceivedTitle(webView, str);
    }
}
