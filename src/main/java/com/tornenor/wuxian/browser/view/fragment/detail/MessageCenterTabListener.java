/*
 * Tab listener for MessageCenterFragment's TabLayout that only traces tab changes. Selecting,
 * unselecting or reselecting a tab each writes the same verbose log line and changes no state.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.design.widget.TabLayout;

import com.tornenor.base.util.FileLogger;

class MessageCenterTabListener implements TabLayout.OnTabSelectedListener {
    final MessageCenterFragment fragment;

    public void onTabReselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    public void onTabSelected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    public void onTabUnselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    MessageCenterTabListener(MessageCenterFragment messageCenterFragment) {
        this.fragment = messageCenterFragment;
    }
}
