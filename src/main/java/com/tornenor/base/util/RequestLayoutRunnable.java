/*
 * A Runnable that asks its CoordinatorLayout to lay out again, so the request can be queued and
 * run later.
 */
package com.tornenor.base.util;

import android.support.design.widget.CoordinatorLayout;

final class RequestLayoutRunnable implements Runnable {
    final CoordinatorLayout coordinatorLayout;

    RequestLayoutRunnable(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public void run() {
        coordinatorLayout.requestLayout();
    }
}
