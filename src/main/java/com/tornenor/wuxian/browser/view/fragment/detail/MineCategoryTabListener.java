/*
 * Keeps MineCategoryListFragment's action label and bottom bar in step with the selected tab and
 * the fragment's editMode flag; reselecting or leaving a tab is only logged.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;

class MineCategoryTabListener implements TabLayout.OnTabSelectedListener {
    final MineCategoryListFragment fragment;

    public void onTabReselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    public void onTabUnselected(TabLayout.Tab tab) {
        FileLogger.logVerbose("===>");
    }

    MineCategoryTabListener(MineCategoryListFragment mineCategoryListFragment) {
        this.fragment = mineCategoryListFragment;
    }

    public void onTabSelected(TabLayout.Tab tab) {
        String str;
        // Tab 0 follows editMode: when it is true the label reads R.string.ok and ll_bottom_tab is
        // visible, and when it is false the label reads R.string.edit and the bar is gone.
        if (tab.getPosition() == 0) {
            TextView textView = fragment.tv_couldnot;
            if (fragment.editMode) {
                str = fragment.getResources().getString(R.string.ok);
            } else {
                str = fragment.getResources().getString(R.string.edit);
            }
            textView.setText(str);
            if (fragment.editMode) {
                fragment.ll_bottom_tab.setVisibility(View.VISIBLE);
            } else {
                fragment.ll_bottom_tab.setVisibility(View.GONE);
            }
        } else {
            // Any other tab, for example position 1, shows R.string.couldnot and hides the bar
            // whatever editMode is.
            fragment.tv_couldnot.setText(fragment.getResources().getString(R.string.couldnot));
            fragment.ll_bottom_tab.setVisibility(View.GONE);
        }
    }
}
