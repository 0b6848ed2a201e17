package com.tornenor.wuxian.browser.view.fragment;

import android.support.design.widget.TabLayout;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;

/**
 * Home category tabs: a newly selected tab is tracked and its category is stored on the current
 * window, so going back to that window shows the same category.
 */
class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomeFragment fragment;

    HomeTabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (fragment.categoryList != null && position >= 0 && position < fragment.categoryList.size()) {
            EventTracker.getInstance(fragment.context).trackHeadlineCategory(fragment.categoryList.get(position).getName());
        }
        // Before the first browser window exists there is no current window to remember it on.
        if (MultiWindowManager.getInstance(fragment.context).getCurrentWindow() != null) {
            fragment.selectCategory(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }
}
