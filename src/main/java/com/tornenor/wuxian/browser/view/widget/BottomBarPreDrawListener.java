/*
 * Pre-draw hook for a BottomBar that runs only once: on the first pre-draw pass it unregisters
 * itself, then calls bar.a(animate, force, true) with the flags it was given.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.view.ViewTreeObserver;

class BottomBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final BottomBar bar;
    final boolean animate;
    final boolean force;

    BottomBarPreDrawListener(BottomBar bar, boolean animate, boolean force) {
        this.bar = bar;
        this.animate = animate;
        this.force = force;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = bar.getViewTreeObserver();

        // The check is needed because removing a listener from an observer that is no longer alive
        // throws.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        bar.a(animate, force, true);
        // Returning true lets the current draw pass go ahead.
        return true;
    }

}
