/*
 * Clears the fragment's animating flag once a bar animation ends; the toolbar update listeners set
 * that flag to true on every frame.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BarAnimationEndListener extends AnimatorListenerAdapter {
    final BrowserFragment fragment;

    BarAnimationEndListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.animating = false;
    }
}
