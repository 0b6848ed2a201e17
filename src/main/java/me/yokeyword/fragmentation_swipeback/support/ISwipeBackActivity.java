/*
 * Declares the swipe-back controls an activity exposes: edge size by level or in pixels, a gesture
 * toggle, layout access and enabled state.
 */
package me.yokeyword.fragmentation_swipeback.support;

import me.yokeyword.fragmentation.SwipeBackLayout;

public interface ISwipeBackActivity {
    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    void setEnableGesture(boolean enable);

    void setEdgeLevel(int widthPixel);

    SwipeBackLayout getSwipeBackLayout();

    boolean isSwipeBackEnabled();
}
