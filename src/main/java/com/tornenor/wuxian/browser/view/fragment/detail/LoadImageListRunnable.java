/*
 * Turns the article's webp thumbnail and detail image lists into JSON arrays and hands both, plus
 * the literal 'image_list', to the page's callJS function by loading a javascript: URL in the
 * fragment's WebView.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.google.gson.Gson;

class LoadImageListRunnable implements Runnable {
    final ContentFragment fragment;

    LoadImageListRunnable(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String thumbList = new Gson().toJson(fragment.article.getWebp_thumb_image_list()).toString();
        String detailList = new Gson().toJson(fragment.article.getWebp_detail_image_list()).toString();

        fragment.webView.loadUrl("javascript:callJS(" + thumbList + "," + detailList + ",'image_list')");
    }
}
