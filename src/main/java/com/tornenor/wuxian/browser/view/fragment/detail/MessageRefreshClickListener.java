/*
 * Refresh click for MessageFragment: calls e() on the fragment's recyclerView first and then calls
 * onRefresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    MessageRefreshClickListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
