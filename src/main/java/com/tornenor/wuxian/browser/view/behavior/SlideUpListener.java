/*
 * Update listener that writes every animated float to the panel view's y, so the view follows the
 * animator frame by frame.
 */
package com.tornenor.wuxian.browser.view.behavior;

import android.animation.ValueAnimator;

class SlideUpListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingPanelImpl panel;

    SlideUpListener(SlidingPanelImpl panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float yPos = (float) animation.getAnimatedValue();
        this.panel.view.setY(yPos);
    }
}
