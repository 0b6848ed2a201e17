/*
 * Negative-button handler for the download rename dialog. It only dismisses the dialog, so no name
 * is saved and the page receives no callback.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final WebDownloadListener outer;

    DialogDismissListener(WebDownloadListener webDownloadListener) {
        this.outer = webDownloadListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
