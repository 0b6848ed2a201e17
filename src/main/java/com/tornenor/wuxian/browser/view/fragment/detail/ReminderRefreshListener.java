/*
 * Retry handler for the reminder list: it calls e() on the fragment's recycler view and then
 * starts the fragment's refresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class ReminderRefreshListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ReminderRefreshListener(ReminderFragment reminderFragment) {
        fragment = reminderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
