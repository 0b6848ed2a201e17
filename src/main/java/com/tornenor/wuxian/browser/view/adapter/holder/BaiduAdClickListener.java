/*
 * Forwards a tap on the ad view to the supplied ClickHandler, passing the tapped view unchanged;
 * the stored holder is not read when a click is handled.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;

import app.ad.feed.core.ClickHandler;

class BaiduAdClickListener implements View.OnClickListener {
    final AdBaiduHolder holder;
    final ClickHandler clickHandler;

    BaiduAdClickListener(AdBaiduHolder holder, ClickHandler clickHandler) {
        this.holder = holder;
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View v) {
        clickHandler.handleClick(v);
    }
}
