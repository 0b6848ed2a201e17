package com.tornenor.wuxian.browser.view.fragment;

import android.widget.PopupWindow;

/**
 * Hides the browser's mask when the menu popup closes, however it was closed.
 */
class MenuDismissCallback implements PopupWindow.OnDismissListener {
    final BrowserFragment fragment;

    MenuDismissCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        BrowserFragment.setMaskVisible(fragment, false);
    }
}
