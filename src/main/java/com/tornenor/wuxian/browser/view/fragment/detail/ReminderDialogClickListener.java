/*
 * Dialog button handler that deletes one reminder. It reads the reminder at the stored position
 * from the fragment's adapter and passes both that position and the reminder's id to the
 * presenter's deleteReminder.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;
import com.tornenor.wuxian.browser.presenter.ReminderPresenter;

class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    final ReminderFragment fragment;
    final int position;

    ReminderDialogClickListener(ReminderFragment reminderFragment, int i) {
        fragment = reminderFragment;
        this.position = i;
    }

    /**
     * The position is fixed when the listener is built; the dialog's button index i is not read.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((ReminderPresenter) fragment.presenter).deleteReminder(position, ((ReminderBean) fragment.adapter.getItem(position)).getId());
    }
}
