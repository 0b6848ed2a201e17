/*
 * When the animation ends, takes both the top bar and the bottom bar out of layout with GONE and
 * clears animating.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToolbarHideEndListener extends AnimatorListenerAdapter {
    final BrowserFragment fragment;

    ToolbarHideEndListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.ll_top.setVisibility(View.GONE);
        fragment.mBottomBar.setVisibility(View.GONE);
        fragment.animating = false;
    }
}
