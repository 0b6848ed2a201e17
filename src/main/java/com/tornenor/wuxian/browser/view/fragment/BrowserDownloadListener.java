/*
 * Intercepts downloads started in the web view and asks the user to confirm them. A rename view is
 * inflated and prefilled with the file name that DownloadHelper derives from the URL. The dialog's
 * buttons hand off to ConfirmDownloadClickListener, which downloads under the edited name, or to
 * CancelDownloadClickListener, which only closes the dialog.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornenor.wuxian.browser.R;
import com.tencent.smtt.sdk.DownloadListener;

import lib.download.core.DownloadHelper;

class BrowserDownloadListener implements DownloadListener {
    final BrowserFragment fragment;

    BrowserDownloadListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(final String s, String s1, String s2, String s3, long l) {
        View inflate = View.inflate(fragment.context, R.layout.view_rename, null);
        final EditText nameInput = inflate.findViewById(R.id.et_name);
        nameInput.setText(DownloadHelper.getFileName(s));
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(fragment.context)
                .setTitle(R.string.download_tips)
                .setView(inflate)
                .setPositiveButton(R.string.direct_download, new ConfirmDownloadClickListener(this, nameInput, s))
                .setNegativeButton(R.string.cancel, new CancelDownloadClickListener(this))
                .setCancelable(false)
                .show();
    }
}
