/*
 * Handles OK in the delete dialog built by DownloadFragment.showDeleteDialog, reading the dialog's
 * checkbox at click time and then refreshing the fragment's list.
 */
package com.tornenor.downloadManager.view.fragment;

import android.content.DialogInterface;
import android.widget.CheckBox;

import h.i.c.c_2;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final boolean deleteAll; final CheckBox checkBox;
    final DownloadFragment fragment;

    DeleteConfirmListener(DownloadFragment downloadFragment, boolean deleteAll, CheckBox checkBox) {
        this.fragment = downloadFragment;
        this.deleteAll = deleteAll;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // deleteAll is fixed when the dialog is built: true for the clear button, false for the
        // remove button.
        if (deleteAll) {
            c_2.b().a(checkBox.isChecked());
        } else {
            // The checkbox starts out checked in the dialog, so this receives true unless the user
            // unticked it.
            fragment.adapter.setAllSelected(checkBox.isChecked());
        }

        // Runs in both branches so the list reflects the change either way.
        fragment.adapter.update();
    }
}
