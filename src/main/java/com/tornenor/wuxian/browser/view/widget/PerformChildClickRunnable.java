/*
 * Runnable that performs a click on the child at index of bar.e, so the click can be posted and
 * run later.
 */
package com.tornenor.wuxian.browser.view.widget;

class PerformChildClickRunnable implements Runnable {
    final BottomBar bar;
    final int index;

    PerformChildClickRunnable(BottomBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public void run() {
        // index must lie within bar.e's child count at the moment this runs, because getChildAt
        // returns null otherwise.
        bar.e.getChildAt(index).performClick();
    }

}
