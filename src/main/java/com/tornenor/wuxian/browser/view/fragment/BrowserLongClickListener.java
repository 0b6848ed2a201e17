/*
 * Consumes every long click on its view by returning true, so the view's default long-press
 * handling never runs.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

class BrowserLongClickListener implements View.OnLongClickListener {

    final BrowserFragment fragment;

    BrowserLongClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
