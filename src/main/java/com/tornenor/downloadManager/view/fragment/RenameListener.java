/*
 * Applies OK in the rename dialog: builds a new FileInfo from the old URL and the trimmed input,
 * stores it as the task's extra1, passes the task to i_2.k().b, and refreshes the list.
 */
package com.tornenor.downloadManager.view.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import h.i.a.f.i_2;
import h.i.a.j.f_2;

import lib.download.core.DownloadHelper;
import lib.download.core.model.FileInfo;

class RenameListener implements DialogInterface.OnClickListener {
    final f_2 task;

    final DownloadFragment fragment;
    final EditText nameInput;

    RenameListener(DownloadFragment fragment, EditText nameInput, f_2 task) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Leading and trailing spaces are trimmed; an empty result is passed on as it is.
        String newName = nameInput.getText().toString().trim();
        // The old FileInfo contributes only its URL; createFileInfo builds the replacement from
        // that URL and the new name.
        FileInfo fileInfo = DownloadHelper.createFileInfo(((FileInfo) task.extra1).getUrl(), newName);
        task.extra1 = fileInfo;
        i_2.k().b(task);
        fragment.adapter.update();
    }
}
