/*
 * Click handler that reloads the announcement list: it calls e() on the fragment's recycler view
 * and then asks the fragment to refresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class AnnouncementRefreshListener implements View.OnClickListener {
    final AnnouncementFragment fragment;

    AnnouncementRefreshListener(AnnouncementFragment announcementFragment) {
        fragment = announcementFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
