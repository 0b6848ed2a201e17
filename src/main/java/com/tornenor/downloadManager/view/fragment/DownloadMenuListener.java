/*
 * Runs the more menu's actions for the single task selected in the fragment's adapter: copy its
 * URL, open the rename dialog, show FileInfoFragment, or offer a redownload.
 */
package com.tornenor.downloadManager.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.tornenor.wuxian.browser.R;

import h.i.a.j.f_2;
import h.i.c.a.j_2;

import lib.download.core.model.FileInfo;

class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadFragment fragment;

    DownloadMenuListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        j_2 downloadTask = fragment.adapter.getSelectedItem();
        // Nothing happens when no task is selected or the task's extra1 is null; both cases return
        // false before the switch.
        if (downloadTask == null) return false;
        f_2 progress = downloadTask.b;
        FileInfo extra = (FileInfo) progress.extra1;
        if (extra == null) return false;
        switch (menuItem.getItemId()) {
            case R.id.mi_copy_url:
                // Puts the FileInfo URL on the clipboard as plain text and confirms with a short
                // toast.
                ClipboardManager cmb = (ClipboardManager) fragment.d.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", extra.getUrl());
                cmb.setPrimaryClip(clip);
                Toast.makeText(fragment.d, R.string.copy_success, Toast.LENGTH_SHORT).show();
                break;
            case R.id.mi_rename:
                fragment.showRenameDialog(fragment.adapter.getSelectedItem().b);
                break;
            case R.id.mi_info:
                fragment.a(FileInfoFragment.newInstance(progress));
                break;
            case R.id.mi_redownload:
                fragment.showRedownloadDialog(downloadTask);
                break;
        }
        // Returns false for every item, so the click is reported as not consumed even after an
        // action ran.
        return false;
    }
}
