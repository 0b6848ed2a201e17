/*
 * Long-press handler that returns true, consuming the long click so the web view's own long-press
 * handling does not run.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {
    final WebPageFragment fragment;

    WebLongClickListener(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
