/*
 * Animates the top and bottom bars from an animator's value. Each frame turns the value into a
 * ratio, which sets both bars' alpha, offsets the top bar upward, and scales the two placeholder
 * heights. It then marks the fragment as animating.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ToolbarHideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserFragment fragment;
    final float startValue;
    final ViewGroup.LayoutParams topLayoutParams;
    final ViewGroup.LayoutParams bottomLayoutParams;
    final float bottomStartHeight;

    ToolbarHideAnimatorListener(BrowserFragment fragment,
                                float startValue,
                                ViewGroup.LayoutParams topLayoutParams,
                                ViewGroup.LayoutParams bottomLayoutParams,
                                float bottomStartHeight) {
        this.fragment = fragment;
        this.startValue = startValue;
        this.topLayoutParams = topLayoutParams;
        this.bottomLayoutParams = bottomLayoutParams;
        this.bottomStartHeight = bottomStartHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // ratio = (startValue - value) / startValue. Value 0 gives 1 and value startValue gives 0;
        // for example, with startValue 120 and value 30 the ratio is 0.75.
        float currentRatio = (startValue - ((Float) animator.getAnimatedValue())) * 1.0f / startValue;
        fragment.ll_top.setAlpha(currentRatio);
        // At ratio 0.75 the top bar sits 120 * 0.25 = 30 px above its place, and the offset
        // reaches 0 at ratio 1.
        fragment.ll_top.setTranslationY(-startValue * (1.0f - currentRatio));
        fragment.mBottomBar.setAlpha(currentRatio);
        // Heights are computed from startValue and bottomStartHeight on every frame, not from the
        // current heights, so changes do not compound. The int cast truncates: 120 * 0.75 gives
        // 90.
        topLayoutParams.height = (int) (startValue * currentRatio);
        bottomLayoutParams.height = (int) (bottomStartHeight * currentRatio);
        fragment.top_holder.setLayoutParams(topLayoutParams);
        fragment.bottom_holder.setLayoutParams(bottomLayoutParams);
        // Set again on every frame; the end listeners in this package clear it.
        fragment.animating = true;
    }
}
