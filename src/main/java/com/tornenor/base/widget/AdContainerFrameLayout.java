/*
 * A FrameLayout that copies touch events to one remembered ad or WebView child while a gesture is
 * still a tap, and turns vertical drags into nested-scroll calls to an enclosing parent.
 * addView(View) records that child. dispatchTouchEvent sends it each event until onTouchEvent
 * clears dispatchToChild after the finger moves more than 3 px, and ACTION_UP sets the flag again.
 * onTouchEvent starts a vertical nested scroll on down, offers each move to the parent first,
 * reports what is left afterwards, and stops on up or cancel. The NestedScrollingChild methods all
 * delegate to the helper built in initView.
 */
package com.tornenor.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tornenor.base.util.FileLogger;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdContainerFrameLayout extends FrameLayout implements NestedScrollingChild {

    public static final String TAG = "AdContainerFrameLayout";
    /**
     * Y position used to compute each move's delta. After the nested calls it is reduced by the
     * window offset, so movement of this view caused by the parent is not counted as finger
     * travel.
     */
    private int lastY;
    private int lastX;
    private NestedScrollingChildHelper childHelper;

    /**
     * Out-parameter shared by the pre-scroll and scroll calls; index 1 holds how far the parent
     * moved this view vertically on screen.
     */
    private final int[] offsetInWindow = new int[2];

    /**
     * Sum of the window offsets applied during one move. It is zeroed at the start of each
     * ACTION_MOVE, so up and cancel events are shifted by the total left from the last move.
     */
    private int totalOffsetY;
    /**
     * Out-parameter of dispatchNestedPreScroll; index 1 is the part of dy the parent took.
     */
    private final int[] consumed = new int[2];
    /**
     * Set once a synthetic ACTION_CANCEL has gone to the superclass while the parent scrolls. It
     * is cleared on down, or when a later move is handed back as a new ACTION_DOWN.
     */
    private boolean isCancelSent;

    public AdContainerFrameLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The helper must exist before setNestedScrollingEnabled runs, because the override
        // delegates to childHelper.
        childHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    /**
     * Receives copies of touch events. If several qualifying children are added, the latest one
     * replaces the earlier ones.
     */
    View adView = null;

    @Override
    public void addView(View child) {

        if (child instanceof NativeExpressADView) {
            adView = child;
        }
        if (child instanceof WebView) {
            adView = child;
        }
        super.addView(child);
    }

    private int downX;
    private int downY;
    /**
     * True from down until the finger strays past 3 px, and true again after up.
     */
    private boolean dispatchToChild = true;

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * adView gets the event before normal dispatch and its result is ignored, so the return value
     * always comes from the FrameLayout dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (adView != null) {
            if (dispatchToChild) {
                adView.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drags the parent through the nested-scroll protocol, while the superclass sees either the
     * move itself or a cancel followed by a fresh down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean returnValue = false;
        // A copy that is shifted by the window offsets and fed to the superclass during moves.
        final MotionEvent vtev = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_MOVE) {
            totalOffsetY = 0;
        }

        // Read before the shift, so deltas use raw positions in this view.
        final int y = (int) event.getY();
        final int x = (int) event.getX();

        event.offsetLocation(0, totalOffsetY);

        switch (action) {

            // Returning true on down makes the rest of the gesture reach this method.
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                lastX = x;
                downX = x;
                downY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                returnValue = true;
                isCancelSent = false;
                dispatchToChild = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, lastY 500 and y 480 give deltaY 20 after the finger moves up 20 px.
                int deltaY = lastY - y;
                int xy = lastX - x;
                FileLogger.logVerbose("mydebug", "move x:" + xy + "|y:" + deltaY);
                // If the parent takes 15 of a deltaY of 20, then 5 remains, and the copy is moved
                // by the parent's shift of this view.
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1];
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    totalOffsetY += offsetInWindow[1];

                }
                // For example, a down at (100,100) and a move to (100,104) stop forwarding for the
                // rest of the gesture.
                if (Math.abs(downX - x) > 3 || Math.abs(downY - y) > 3) {
                    dispatchToChild = false;
                    FileLogger.logVerbose("mydebug", "down false");
                }
                int scrollOldY = getScrollY();
                lastY = y - offsetInWindow[1];

                // The scroll is clamped at 0. With scrollY 0 and deltaY -8, dyConsumed is 0 and
                // all -8 goes to the parent as unconsumed.
                int scrollNewY = Math.max(0, scrollOldY + deltaY);
                int dyConsumed = scrollNewY - scrollOldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    lastY -= offsetInWindow[1];
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    totalOffsetY += offsetInWindow[1];
                }
                // If the parent took or shifted anything, the superclass gets one cancel once
                // lastY and y are 10 px or more apart. Otherwise the move goes to the superclass,
                // sent as ACTION_DOWN after an earlier cancel so that a new gesture begins.
                if (consumed[1] != 0 || offsetInWindow[1] != 0) {
                    if (Math.abs(lastY - y) >= 10) {
                        if (!isCancelSent) {
                            isCancelSent = true;
                            MotionEvent cevent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            super.onTouchEvent(cevent);
                        }
                    }
                } else {
                    if (isCancelSent) {
                        isCancelSent = false;
                        vtev.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(vtev);
                    } else {
                        returnValue = super.onTouchEvent(vtev);
                    }
                    vtev.recycle();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Forwarding to adView resumes for the next gesture.
                dispatchToChild = true;
                // 抬起时继续向下执行，结束嵌套滚动
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                // A second finger, up or cancel ends the nested scroll and passes on the event,
                // shifted by totalOffsetY.
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;
        }
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
