/*
 * Restores the window to full opacity whenever the more-menu popup is dismissed, undoing the
 * dimming set by MoreClickListener.
 */
package com.tornenor.pictureviewer.view.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ImagePagerActivity activity;

    PopupDismissListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundDimmed(false);
    }
}
