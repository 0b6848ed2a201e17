/*
 * Positive-button handler of the download dialog. It reads the edited name and starts downloading
 * the captured URL under that name through DownloadHelper. If the name is blank, it shows a
 * content_size_error toast instead. The dialog is closed either way.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.tornenor.wuxian.browser.R;

import lib.download.core.DownloadHelper;

class ConfirmDownloadClickListener implements DialogInterface.OnClickListener {
    final BrowserDownloadListener downloadListener;
    final EditText nameInput;
    final String downloadUrl;

    ConfirmDownloadClickListener(BrowserDownloadListener downloadListener, EditText nameInput, String downloadUrl) {
        this.downloadListener = downloadListener;
        this.nameInput = nameInput;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The name is trimmed first, so a name made only of spaces counts as empty and is
        // rejected.
        String name = nameInput.getText().toString().trim();
        if (name.length() > 0) {
            DownloadHelper.getInstance(downloadListener.fragment.context).download(downloadUrl, name);
        } else {
            Toast.makeText(downloadListener.fragment.context, downloadListener.fragment.getResources().getString(R.string.content_size_error), Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed in both branches, so a blank name drops the download instead of
        // reopening the prompt.
        dialog.dismiss();
    }
}
