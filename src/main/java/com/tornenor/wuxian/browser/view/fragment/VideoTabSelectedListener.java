/*
 * Handles category tab changes for VideoFragment. On selection it calls r.b().f() when r.b().a()
 * is non-null. It then sends the selected category's name to EventTracker and asks VideoFragment
 * to track the category at the tab's position. Reselect and unselect only log.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.support.design.widget.TabLayout;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.xiao.nicevideoplayer.r;

class VideoTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final VideoFragment videoFragment;

    VideoTabSelectedListener(VideoFragment fragment) {
        this.videoFragment = fragment;
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
        if (r.b().a() != null) {
            r.b().f();
        }
        // The tab position indexes the saved video category list directly, so the tabs must follow
        // that list's order.
        EventTracker.getInstance(videoFragment.context).trackVideoCategory(((CategoryItemBean) AppPrefs.getInstance(videoFragment.getContext()).getVideoCategories().get(tab.getPosition())).getName());
        videoFragment.trackCategoryAt(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }
}
