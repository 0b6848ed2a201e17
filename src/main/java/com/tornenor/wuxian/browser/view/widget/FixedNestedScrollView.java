/*
 * A NestedScrollView that chooses whether to intercept touches by the direction the finger has
 * moved since ACTION_DOWN, so children keep mostly horizontal drags and the scroll view takes
 * mostly vertical ones.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedNestedScrollView extends NestedScrollView {
    private float lastX = 0;
    private float lastY = 0;
    public FixedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // getAction is not masked, so multi-touch pointer actions match neither case and go to
        // super.
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Distances are measured from the DOWN point, not from the previous move; e.g.
                // from (0,0), a move to (30,10) is horizontal and returns false, (3,8) intercepts
                // because 8 > 5, and (2,4) is left to super.
                float dX = Math.abs(x - lastX);
                float dY = Math.abs(y - lastY);
                if (dX > dY) {
                    return false;
                }else if (dY>5){
                    return  true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
