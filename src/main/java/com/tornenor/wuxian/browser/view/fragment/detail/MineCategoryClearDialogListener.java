/*
 * Confirm handler for MineCategoryListFragment's clear dialog. It records a clear-history tracking
 * event and then posts a ClearCategoryEvent built with 4 on the default EventBus, so subscribers
 * to that event can react.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.share.ClearCategoryEvent;

import org.simple.eventbus.EventBus;

class MineCategoryClearDialogListener implements DialogInterface.OnClickListener {
    final MineCategoryListFragment fragment;

    MineCategoryClearDialogListener(MineCategoryListFragment mineCategoryListFragment) {
        this.fragment = mineCategoryListFragment;
    }

    /**
     * The button index is ignored, so any button wired to this listener posts the event.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        EventTracker.getInstance(fragment.context).trackClearHistory();
        EventBus.getDefault().post(new ClearCategoryEvent(4));
    }
}
