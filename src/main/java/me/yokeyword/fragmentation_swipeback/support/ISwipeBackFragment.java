/*
 * Declares the swipe-back controls a fragment exposes, adding a parallax offset limited to 0..1
 * and attachToSwipeBack, which takes a view and returns a View.
 */
package me.yokeyword.fragmentation_swipeback.support;

import android.support.annotation.FloatRange;
import android.view.View;

import me.yokeyword.fragmentation.SwipeBackLayout;

public interface ISwipeBackFragment {
    void setParallaxOffset(@FloatRange(from = 0.0,to = 1.0) float offset);

    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    void setEnableGesture(boolean enable);

    void setEdgeLevel(int widthPixel);


    View attachToSwipeBack(View view);

    SwipeBackLayout getSwipeBackLayout();
}
