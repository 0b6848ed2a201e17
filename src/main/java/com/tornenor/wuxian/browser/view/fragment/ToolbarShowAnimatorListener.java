/*
 * Moves the bars out of view from an animator's value. The value divided by totalAnimationValue
 * gives a ratio that reaches 1 when the two are equal. That ratio fades the top and bottom bars,
 * slides the top bar up by as much as translationDistance, and shrinks the placeholder heights.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.tornenor.base.util.FileLogger;

class ToolbarShowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserFragment fragment;
    final float totalAnimationValue;
    final float translationDistance;
    final ViewGroup.LayoutParams topLayoutParams;
    final ViewGroup.LayoutParams bottomLayoutParams;
    private final int topStartHeight;
    private final int bottomStartHeight;

    ToolbarShowAnimatorListener(BrowserFragment fragment,
                                float totalAnimationValue,
                                float translationDistance,
                                ViewGroup.LayoutParams topLayoutParams,
                                ViewGroup.LayoutParams bottomLayoutParams) {
        this.fragment = fragment;
        this.totalAnimationValue = totalAnimationValue;
        this.translationDistance = translationDistance;
        this.topLayoutParams = topLayoutParams;
        this.bottomLayoutParams = bottomLayoutParams;
        // Both heights are captured once here, because later frames write into these same
        // LayoutParams objects.
        this.topStartHeight = topLayoutParams.height;
        this.bottomStartHeight = bottomLayoutParams.height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        FileLogger.logVerbose("===>onAnimationUpdate:" + animator.getAnimatedValue());
        // With totalAnimationValue 200 and value 50 the ratio is 0.25. Both bars then have alpha
        // 0.75, and the top bar is shifted up by a quarter of translationDistance.
        float currentRatio = (Float) animator.getAnimatedValue() * 1.0f / totalAnimationValue;
        fragment.ll_top.setAlpha(1.0f - currentRatio);
        fragment.ll_top.setTranslationY(-translationDistance * currentRatio);
        fragment.mBottomBar.setAlpha(1.0f - currentRatio);
        // The height shrinks from the fixed starting height captured at construction to 0 as the
        // bars leave, so the changes do not compound from frame to frame.
        topLayoutParams.height = (int) (topStartHeight * (1.0f - currentRatio));
        // For example, a bottom start height of 150 at ratio 0.25 gives (int) 112.5 = 112.
        bottomLayoutParams.height = (int) (bottomStartHeight * (1.0f - currentRatio));
        fragment.top_holder.setLayoutParams(topLayoutParams);
        fragment.bottom_holder.setLayoutParams(bottomLayoutParams);
        // Set again on every frame; the end listeners in this package clear it.
        fragment.animating = true;
    }
}
