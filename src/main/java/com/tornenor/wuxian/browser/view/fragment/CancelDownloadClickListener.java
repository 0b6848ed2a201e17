/*
 * Negative-button handler of the download dialog: it only dismisses the dialog, so no download
 * starts.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    final BrowserDownloadListener downloadListener;

    CancelDownloadClickListener(BrowserDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
