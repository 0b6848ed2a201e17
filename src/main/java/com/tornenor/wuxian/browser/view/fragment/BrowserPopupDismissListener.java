/*
 * Hides the browser fragment's mask when the popup is dismissed, undoing the
 * setMaskVisible(fragment, true) call made when the menu opens.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.widget.PopupWindow;

class BrowserPopupDismissListener implements PopupWindow.OnDismissListener {
    final BrowserFragment fragment;

    BrowserPopupDismissListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        BrowserFragment.setMaskVisible(fragment, false);
    }
}
