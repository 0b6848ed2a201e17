/*
 * Uses vertical swipes to hide or show the bottom bar, but only while the full-screen option is
 * on. It always returns false, so the view still receives every touch.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.tool.BrowserTool;

class FullScreenTouchListener implements View.OnTouchListener {
    final BrowserFragment fragment;

    FullScreenTouchListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With the option off, nothing is stored, so the fields keep the values from the last
        // gesture.
        if (!AppPrefs.getInstance(fragment.context).isBrowserOptionOn(BrowserTool.BROWSER_FULL_SCREEN)) {
            return false;
        } else if (event.getAction() == 0) {
            // Action 0 is MotionEvent.ACTION_DOWN, and the start Y is kept in touchStartX.
            fragment.touchStartX = event.getY();
        }
        // In full screen mode a vertical swipe of more than 200px hides or shows the bars.
        if (event.getAction() == 2) {
            // Action 2 is ACTION_MOVE, and each move stores the current Y. A finger moving up from
            // 900 to 650 gives 900 - 650 = 250 > 200, which hides the bar.
            fragment.touchStartY = event.getY();
            if (fragment.touchStartX - fragment.touchStartY > 200.0f) {
                fragment.hideBottomBar();
            } else if (fragment.touchStartY - fragment.touchStartX > 200.0f) {
                fragment.showBottomBar();
            }
        }
        return false;
    }
}
