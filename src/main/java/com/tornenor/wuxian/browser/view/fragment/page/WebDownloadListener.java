/*
 * Handles downloads started by the web view by asking the user to confirm or rename the file
 * before a name is saved. The dialog's text field is prefilled from the URL. Its buttons hand off
 * to DownloadConfirmListener or DialogDismissListener.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornenor.wuxian.browser.R;
import com.tencent.smtt.sdk.DownloadListener;

import lib.download.core.DownloadHelper;

class WebDownloadListener implements DownloadListener {
    final WebPageFragment fragment;

    WebDownloadListener(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        // Only str, the download URL, is used; the other four arguments never reach the dialog.
        View inflate = View.inflate(this.fragment.activity, R.layout.view_rename, null);
        EditText editText = (EditText) inflate.findViewById(R.id.et_name);
        editText.setText(DownloadHelper.getFileName(str));
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // closes only through one of its two buttons.
        new AlertDialog.Builder(this.fragment.activity).setTitle(R.string.download_tips).setView(inflate).setPositiveButton(R.string.direct_download, new DownloadConfirmListener(this, editText, str)).setNegativeButton(R.string.cancel, new DialogDismissListener(this)).setCancelable(false).show();
    }
}
