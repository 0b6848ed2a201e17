/*
 * Slides one view out of sight or back using 300 ms ValueAnimators whose values ShowListener
 * writes to the view's y. In top mode the view hides above at y equal to minus its height and
 * shows at y 0. In bottom mode it hides below its starting y by its height plus vertical margins
 * and returns to that y. The state field changes as soon as an animation starts, not when it ends.
 */
package com.tornenor.wuxian.browser.view.behavior;

import android.animation.ValueAnimator;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * 可控制顶部和底部滑动的效果
 */
public class SlidingPanelImpl implements SlidingPanel {

    public float offset;

    /**
     * Starts as shown.
     */
    public int state = SlidingPanel.STATE_SHOWN;
    public int mode;
    private float originalY = 0;
    public View view;
    private float verticalMargins;

    /**
     * Any mode other than these two makes show and hide do nothing.
     */
    public static int MODE_TOP = 233;
    public static int MODE_BOTTOM = 2333;

    private SlidingPanelImpl(View view) {
        this.mode = MODE_TOP;
        this.view = view;
        // Read once here, so the bottom-mode show target does not follow later moves of the view.
        this.originalY = this.view.getY();
        // The view must carry CoordinatorLayout.LayoutParams, or this cast throws
        // ClassCastException.
        this.verticalMargins = ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).topMargin
                + ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).bottomMargin;
    }

    public static SlidingPanelImpl create(View view) {
        return new SlidingPanelImpl(view);
    }

    private void slideToBottom() {
        // Example: starting y 1000, height 100 and margins 16 give a target y of 1116.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), originalY + this.view.getHeight() + verticalMargins);
        animator.setDuration(300);
        animator.addUpdateListener(new ShowListener(this));
        animator.start();
        setState(STATE_HIDDEN);
    }

    private void slideToTop() {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), -this.view.getHeight());
        animator.setDuration(300);
        animator.addUpdateListener(new ShowListener(this));
        animator.start();
        setState(STATE_HIDDEN);
    }

    private void restorePosition() {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), originalY);
        animator.setDuration(300);
        animator.addUpdateListener(new ShowListener(this));
        animator.start();
        setState(STATE_SHOWN);
    }

    private void showAtZero() {
        ValueAnimator animator = ValueAnimator.ofFloat(view.getY(), 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ShowListener(this));
        animator.start();
        setState(STATE_SHOWN);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void show() {
        if (mode == MODE_TOP)
            showAtZero();
        else if (mode == MODE_BOTTOM)
            restorePosition();
    }

    @Override
    public void hide() {
        if (mode == MODE_TOP)
            slideToTop();
        else if (mode == MODE_BOTTOM) slideToBottom();
    }

    private void setState(int newIndicatorState) {
        this.state = newIndicatorState;
    }

    @Override
    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }
}
