/*
 * Confirms a redownload chosen in showRedownloadDialog: the adapter leaves select mode, then c()
 * is called on the task captured when the dialog was built.
 */
package com.tornenor.downloadManager.view.fragment;

import android.content.DialogInterface;

import h.i.c.a.j_2;

class RedownloadListener implements DialogInterface.OnClickListener {
    final DownloadFragment fragment;
    final j_2 downloadTask;

    RedownloadListener(DownloadFragment downloadFragment, j_2 downloadTask) {
        this.fragment = downloadFragment;
        this.downloadTask = downloadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.adapter.setSelectMode(false);
        downloadTask.c();
    }
}
