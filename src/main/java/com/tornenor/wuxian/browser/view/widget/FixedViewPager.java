/*
 * A ViewPager whose swiping can be switched off: while scrollable is false, both touch handlers
 * return false, so the pager neither intercepts nor handles drags.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager  extends ViewPager {
    /**
     * Starts true, so the pager behaves normally until setScrollable(false) is called.
     */
    private boolean scrollable = true;
    public FixedViewPager(Context context) {
        super(context);
    }
    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollable) {
            return super.onTouchEvent(ev);
        }
        // Returning false turns down the gesture, so it passes back up to the parent views.
        return false;
    }

    //设置可滑动 或者 不可滑动
    public void setScrollable(boolean canScroll) {
        this.scrollable = canScroll;
    }
}
