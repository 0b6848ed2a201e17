/*
 * Update listener that sets the panel view's y to each animated float, in the parent's
 * coordinates, while a restore animation runs.
 */
package com.tornenor.wuxian.browser.view.behavior;

import android.animation.ValueAnimator;

class RestoreListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingPanelImpl panel;

    RestoreListener(SlidingPanelImpl panel) {
        this.panel = panel;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        float yPos = (float) animation.getAnimatedValue();
        panel.view.setY(yPos);
    }
}
