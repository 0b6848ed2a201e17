/*
 * A WebView subclass from an imported SDK that acts as both a nested-scrolling child and a
 * nested-scrolling parent. As a child, onTouchEvent starts a vertical nested scroll on down and
 * lets an ancestor take each move's delta first. It reports the remainder afterwards, and while
 * the ancestor is moving things, the WebView's own handling gets one cancel and later a fresh
 * down. As a parent, it accepts vertical scrolls from descendants and scrolls its inner view by
 * their deltas first, except near the top. The child methods delegate to a
 * NestedScrollingChildHelper.
 */
package com.tornenor.base.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild, NestedScrollingParent {

    public static final String TAG = "NestedScrollWebView";
    private NestedScrollingChildHelper childHelper;
    private NestedScrollingParentHelper parentHelper;

    /**
     * Out-parameter of both nested dispatches; index 1 is the vertical shift of this view on
     * screen.
     */
    private final int[] offsetInWindow = new int[2];
    /**
     * Out-parameter of dispatchNestedPreScroll; index 1 is the part of dy the ancestor took.
     */
    private final int[] consumed = new int[2];

    public NestedScrollWebView(Context context) {
        super(context);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedScrolling();
    }

    /**
     * 设置NestedScroll实现机制（NestedScrollingChild,NestedScrollingParent）
     * NestedScrollingChild 角色在不同阶段调用达到NestedScroll
     * 可以参考Android官方使用手册
     */
    private void initNestedScrolling() {
        // The helpers must exist before setNestedScrollingEnabled, because it delegates to
        // childHelper.
        childHelper = new NestedScrollingChildHelper(this);
        parentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
    }

/*NestedScrollingChild*/

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    //触摸事件到来后优先调用 自定义界面显示逻辑以及后续两个触摸回调事件 这一点很关键！！！
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    //Triggered to dispatch scroll events,查看是否父层已经消费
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

    private float downX;
    private float downY;
    /**
     * A copy of the latest down event, taken with MotionEvent.obtain.
     */
    private MotionEvent downEvent;

    /**
     * Claims the whole dy after scrolling getView() by it, but claims nothing when getView() is
     * scrolled less than 50 px and dy is negative. For example, scrollY 30 and dy -10 leave the
     * delta to the descendant, while scrollY 200 gives consumed[1] = -10.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        if (getView().getScrollY() < 50 && dy < 0)
        {
            return;
        }
        //先自身消费
        getView().scrollBy(dx, dy);
        //消耗的距离
        consumed[1] = dy;
    }

    /**
     * Returning true for every velocity reports the fling as consumed here.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        //收到父View Fling 回调 可以自身处理一些逻辑 不做任何逻辑代表完全给父View 处理Fling逻辑
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // For example, vertical combined with horizontal passes, but horizontal alone does not.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /*自定义滑动监听*/
    public interface ScrollListener {
        void onScrolled(int l, int t);
    }

    private boolean touchActive = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // vtev is copied before the event is shifted, so moves hand the superclass unshifted
        // coordinates plus the offsets of this move.
        boolean returnValue = false;
        final MotionEvent vtev = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);
        // Reset only on down, so offsets from every move in the gesture add up here.
        if (action == MotionEvent.ACTION_DOWN){
            offsetY = 0;
        }

        final int y = (int) event.getY();


        // The running total shifts the event that goes to the superclass on up, cancel or a second
        // finger.
        event.offsetLocation(0, offsetY);

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                // Down also reaches the WebView's own handling, and its result becomes the return
                // value.
                returnValue = super.onTouchEvent(event);
                isCancelSent = false;
                downX = event.getX();
                downY = event.getY();
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1];
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    offsetY += offsetInWindow[1];

                }
                int scrollOldY = getView().getScrollY();
                lastY = y - offsetInWindow[1];

                // A scroll past the top is offered to the ancestor. With scrollY 5 and deltaY -12,
                // dyConsumed is -5 and dyUnconsumed is -7.
                int scrollNewY = Math.max(0, scrollOldY + deltaY);
                int dyConsumed = scrollNewY - scrollOldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    lastY -= offsetInWindow[1];
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    offsetY += offsetInWindow[1];
                }
                // While the ancestor takes or shifts anything, one cancel is sent once lastY and y
                // are 10 px or more apart. When moves return to this view, the next one is sent as
                // ACTION_DOWN so that the WebView starts a new gesture.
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

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the nested scroll here closes what startNestedScroll opened on down.
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;
        }
        return returnValue;

    }

    private int lastY;
    /**
     * Running total of window offsets for the current gesture.
     */
    private int offsetY;
    /**
     * True between a synthetic cancel and the replayed down.
     */
    private boolean isCancelSent;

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
