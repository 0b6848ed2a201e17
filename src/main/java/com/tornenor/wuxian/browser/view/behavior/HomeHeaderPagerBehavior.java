/*
 * Drives a collapsible header in a CoordinatorLayout by changing its translationY between 0 (open)
 * and a negative collapsed offset equal to the toolbar-with-padding height plus the banner bar
 * height. Vertical nested scrolls move it by a quarter of each dy, clamped to that range, and its
 * alpha fades with the position. Releasing a touch snaps it open or closed through an OverScroller
 * animation that ScrollRunnable drives frame by frame. Public expand and collapse start the same
 * animations on the parent and child cached at the last layout. A registered listener hears
 * open/closed and scroll start/stop changes only when the state really changes.
 */
package com.tornenor.wuxian.browser.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.tornenor.base.behavior.ViewOffsetBehavior;
import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.R;

import java.lang.ref.WeakReference;

public class HomeHeaderPagerBehavior extends ViewOffsetBehavior {

    private static final String TAG = "HomeHeaderPagerBehavior";
    /**
     * Header is expanded.
     */
    public static final int STATE_OPEN = 0;
    /**
     * Header is fully collapsed.
     */
    public static final int STATE_CLOSED = 1;

    /**
     * Animation lengths in milliseconds passed to OverScroller.startScroll; the short one is used
     * when snapping on release, the long one by the no-argument expand and collapse.
     */
    public static final int DURATION_SHORT = 300;
    public static final int DURATION_LONG = 600;
    /**
     * Values for scrollState; they are separate from STATE_OPEN/STATE_CLOSED even though both
     * pairs use 0 and 1.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_IDLE = 0;
    /**
     * Both references are null until layoutChild first runs; weak references do not keep the
     * layout or header from being collected.
     */
    private WeakReference<CoordinatorLayout> layoutRef;
    private WeakReference<View> viewRef;
    /**
     * Changed only from ScrollRunnable.run while an animation runs; it starts idle.
     */
    private int scrollState = STATE_IDLE;
    private ScrollRunnable scrollRunnable;
    private OverScroller scroller;
    /**
     * Logical open/closed state, updated only when an animation finishes and not while nested
     * scrolling drags the header.
     */
    private int headerState = STATE_OPEN;
    private PagerStateListener pagerStateListener;

    /**
     * Leaves scroller null; only the attribute constructor, which CoordinatorLayout uses for
     * behaviors declared in XML, creates one.
     */
    public HomeHeaderPagerBehavior() {
    }

    public HomeHeaderPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (context != null)
            scroller = new OverScroller(context);
    }

    /**
     * A positive offset moves the header up. Example with a collapsed offset of -300: at -280 an
     * offset of 30 gives -310, which is below the range, so the drag is refused.
     */
    private boolean canDragBy(View view, float offset) {
        int finalTY = (int) (view.getTranslationY() - offset);
        return finalTY >= getCollapsedOffset() && finalTY <= 0;
    }


    /**
     * Uses an exact float comparison, so the header counts as collapsed only when it sits
     * precisely on the offset.
     */
    private boolean isFullyCollapsed(View view) {
        return view.getTranslationY() == getCollapsedOffset();
    }


    /**
     * Read from resources on every call; it is the lowest translationY the header may reach.
     */
    private int getCollapsedOffset() {
        return -App.d().getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding)
                - App.d().getResources().getDimensionPixelOffset(R.dimen.height_bannerbar);
    }

    /**
     * Any position other than exactly the collapsed offset counts as open.
     */
    private void onFlingFinished(CoordinatorLayout parent, View layout) {
        setHeaderState(isFullyCollapsed(layout) ? STATE_CLOSED : STATE_OPEN);
    }

    private void setHeaderState(int newState) {
        if (this.headerState != newState) {
            this.headerState = newState;
            if (this.headerState == STATE_OPEN) {
                if (pagerStateListener != null)
                    pagerStateListener.onExpanded();
            } else {
                if (pagerStateListener != null)
                    pagerStateListener.onCollapsed();
            }
        }
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // First let the parent lay it out
        super.layoutChild(parent, child, layoutDirection);
        // Cached so expand and collapse, whose callers pass no views, can animate the header.
        layoutRef = new WeakReference<>(parent);
        viewRef = new WeakReference<>(child);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        boolean isClosed = isClosed();
        Log.d(TAG, "onInterceptTouchEvent: closed=" + isClosed);
        // On release while not logically closed, snaps the header to the nearer end; the return
        // value comes from the superclass alone.
        if (event.getAction() == MotionEvent.ACTION_UP && !isClosed)
            handleActionUp(parent, child);
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child,
                                    View target, float velocityX, float velocityY) {
        // Returning true tells CoordinatorLayout the fling is consumed, so the scrolling target
        // does not fling while the header can still move.
        return !isFullyCollapsed(child); // Consume the fling unless the header is fully collapsed
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        Log.d(TAG, "onNestedPreScroll: dy=" + dy);
        // Only a quarter of the scroll moves the header: a dy of 40 moves it 10 px.
        float scrollDiff = (dy / 4.F);
        // A step that would leave the range pins the header to the nearer end, collapsed for
        // upward scrolls (positive dy) and 0 for downward ones.
        if (!canDragBy(child, scrollDiff)) {
            child.setTranslationY(scrollDiff > 0 ? getCollapsedOffset() : 0);
        } else {
            child.setTranslationY(child.getTranslationY() - scrollDiff);
        }
        updateAlpha(child);
        // Claims the whole dy, not just the quarter used, so the target does not scroll while the
        // header takes the gesture.
        consumed[1] = dy;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        Log.d(TAG, "onStartNestedScroll: nestedScrollAxes=" + nestedScrollAxes);
        // An offset of 0 only checks that the header currently lies inside its range.
        boolean canDrag = canDragBy(child, 0);
        // Once the header is fully collapsed the nested scroll is declined, so the scrolling view
        // handles it itself.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && canDrag && !isFullyCollapsed(child);
    }

    /**
     * Cancels any pending frame, then snaps with a threshold at one third of the collapsed offset:
     * with -300, positions below -100 collapse and the rest expand. Alpha jumps to its end value
     * at once instead of fading.
     */
    private void handleActionUp(CoordinatorLayout parent, View view) {
        Log.d(TAG, "handleActionUp: ");
        if (scrollRunnable != null) {
            view.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        scrollRunnable = new ScrollRunnable(parent, view);
        if (view.getTranslationY() < getCollapsedOffset() / 3.0F) {
            scrollRunnable.animateCollapse(DURATION_SHORT);
            view.setAlpha(0);
        } else {
            scrollRunnable.animateExpand(DURATION_SHORT);
            view.setAlpha(1);
        }
    }

    public void setPagerStateListener(PagerStateListener pagerStateListener) {
        this.pagerStateListener = pagerStateListener;
    }

    /**
     * DRAGGING maps to onScrollStarted and IDLE to onScrollStopped, each fired once per
     * transition.
     */
    private void setScrollState(int newState) {
        if (this.scrollState != newState) {
            this.scrollState = newState;
            if (this.scrollState == STATE_DRAGGING) {
                if (pagerStateListener != null)
                    pagerStateListener.onScrollStarted();
            } else {
                if (pagerStateListener != null)
                    pagerStateListener.onScrollStopped();
            }
        }
    }

    /**
     * Reflects the last finished animation, not the live position.
     */
    public boolean isClosed() {
        return headerState == STATE_CLOSED;
    }

    public void expand() {
        expand(DURATION_LONG);
    }

    /**
     * Animates only when logically closed and the cached header still exists; alpha becomes 1
     * whenever the view exists, even if no animation starts.
     */
    public void expand(int duration) {
        View view = viewRef.get();
        CoordinatorLayout parent = layoutRef.get();
        if (isClosed() && view != null) {
            if (scrollRunnable != null) {
                view.removeCallbacks(scrollRunnable);
                scrollRunnable = null;
            }
            scrollRunnable = new ScrollRunnable(parent, view);
            scrollRunnable.animateExpand(duration);
        }
        if (view != null)
            view.setAlpha(1);
    }

    public void collapse() {
        collapse(DURATION_LONG);
    }

    /**
     * Replaces any pending frame with a collapse animation whenever the logical state is open, and
     * leaves alpha unchanged.
     */
    public void collapse(int duration) {
        View view = viewRef.get();
        CoordinatorLayout parent = layoutRef.get();
        if (!isClosed()) {
            if (scrollRunnable != null) {
                view.removeCallbacks(scrollRunnable);
                scrollRunnable = null;
            }
            scrollRunnable = new ScrollRunnable(parent, view);
            scrollRunnable.animateCollapse(duration);
        }
    }

    /**
     * Alpha falls linearly as the header rises: 1 minus translationY over the collapsed offset, so
     * with -300 a translation of -75 gives 0.75.
     */
    private void updateAlpha(View view) {
        int height = getCollapsedOffset();
        float result = view.getTranslationY() / (height * 1.f);
        if (view.getTranslationY() == height) {
            view.setAlpha(0);
        } else if (view.getTranslationY() == 0) {
            view.setAlpha(1);
        } else {
            view.setAlpha(1 - result);
        }
    }

    /**
     * Each run advances the shared OverScroller one frame, copies its current y into translationY
     * and reposts itself until the scroller finishes, then settles the header state.
     */
    private class ScrollRunnable implements Runnable {

        private final View target;
        private final CoordinatorLayout layout;

        ScrollRunnable(CoordinatorLayout parent, View view) {
            layout = parent;
            target = view;
        }

        @Override
        public void run() {
            // With the no-argument constructor the scroller is null and nothing happens.
            if (target != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    // Called on every running frame; setScrollState notifies only on the first.
                    setScrollState(STATE_DRAGGING);
                    ViewCompat.setTranslationY(target, scroller.getCurrY());
                    // If we haven't reached the snap point, post again
                    ViewCompat.postOnAnimation(target, this);
                } else {
                    setScrollState(STATE_IDLE);
                    // finished scrolling
                    onFlingFinished(layout, target);
                }
            }
        }

        void animateCollapse(int duration) {
            float currentTY = ViewCompat.getTranslationY(target);
            float distance = (getCollapsedOffset() - currentTY);
            // The 0.1 nudges go into the rounding: with currentTY -150 and offset -300, the start
            // rounds -150.1 to -150 and the delta rounds -149.9 to -150, ending at -300.
            scroller.startScroll(0, Math.round(currentTY - 0.1f), 0, Math.round(distance + 0.1f), duration);
            postNextFrame();
        }

        void animateExpand(int duration) {
            float currentTY = ViewCompat.getTranslationY(target);
            // Casting truncates toward zero on both values, so -150.7 starts at -150 with a delta
            // of 150 and ends at 0.
            scroller.startScroll(0, (int) currentTY, 0, (int) -currentTY, duration);
            postNextFrame();
        }

        /**
         * If there are more frames to calculate, it posts or else it calls onFlingFinished.
         */
        private void postNextFrame() {
            // Advances the scroller once before the first frame; the new runnable goes into the
            // outer field so a later cancel removes the right callback, and an already finished
            // scroller settles the state without posting.
            if (scroller.computeScrollOffset()) {
                scrollRunnable = new ScrollRunnable(layout, target);
                ViewCompat.postOnAnimation(target, scrollRunnable);
            } else
                onFlingFinished(layout, target);
        }

    }

    /**
     * Receives open/closed changes when an animation ends and the start and stop of animated
     * movement; dragging by nested scrolls alone fires none of them.
     */
    public interface PagerStateListener {
        void onExpanded();

        void onCollapsed();

        void onScrollStarted();

        void onScrollStopped();
    }

}
