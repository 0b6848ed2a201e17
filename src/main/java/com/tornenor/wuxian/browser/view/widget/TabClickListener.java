/*
 * Works directly on the bar's fields. When bar.h is null, clicks are ignored. Selectable tabs
 * update bar.g and the selected states in bar.d, while non-selectable tabs call bar.a() before
 * reporting a plain click.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.view.View;

/**
 * Click handler for one bottom-bar tab, routing to the bar's listener based on whether the tab is selectable
 * and already current.
 */
class TabClickListener implements View.OnClickListener {

    final BottomBar bar;
    final BottomBarTab tab;

    TabClickListener(BottomBar bar, BottomBarTab tab) {
        this.bar = bar;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        if (null == bar.h) {
            return;
        }

        final int position = tab.getTabPosition();

        if (tab.getSelectable()) {
            // A tap on the tab whose position already equals bar.g reports a reselect and changes
            // nothing else.
            if (bar.g == position) {
                bar.h.onBottomItemReselected(position);
            } else {
                // The new position and the old bar.g are reported before bar.g changes; for
                // example, moving from 0 to 2 sends (2, 0), then unselects 0.
                bar.h.onBottomTabSelected(position, bar.g);
                tab.setSelected(true);
                bar.h.onBottomItemUnselected(bar.g);
                // The range check skips deselecting a tab when bar.g falls outside bar.d, for
                // example when it is -1.
                if (bar.g >= 0 && bar.g < bar.d.size())
                    bar.d.get(bar.g).setSelected(false);
                bar.g = position;
            }
        } else {
            // Non-selectable tabs leave bar.g and every tab's selected state as they are.
            bar.a();
            bar.h.onBottomItemClicked(position);
        }
    }
}
