package com.tornenor.base.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Behavior for the view that sits under a header (the first dependency the subclass picks): it is
 * laid out just below the header, and a match_parent height is measured so that the view fills
 * the parent once the header has scrolled away.
 */
public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {

    private final Rect tempRect1 = new Rect();
    private final Rect tempRect2 = new Rect();

    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header this view sits under, out of the view's dependencies, or null. */
    protected abstract View findFirstDependency(List<View> views);

    /** How far the header can scroll away; the view is made that much taller. */
    protected int getScrollRange(View header) {
        return header.getMeasuredHeight();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT
                && childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }
        View header = findFirstDependency(parent.getDependencies(child));
        if (header == null) {
            return false;
        }
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (availableHeight == 0) {
            availableHeight = parent.getHeight();
        }
        int height = availableHeight - header.getMeasuredHeight() + getScrollRange(header);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
        return true;
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = findFirstDependency(parent.getDependencies(child));
        if (header == null) {
            super.layoutChild(parent, child, layoutDirection);
            return;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        Rect available = tempRect1;
        available.set(parent.getPaddingLeft() + lp.leftMargin,
                header.getBottom() + lp.topMargin,
                parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - lp.bottomMargin);
        Rect out = tempRect2;
        int gravity = lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | GravityCompat.START : lp.gravity;
        GravityCompat.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                available, out, ViewCompat.getLayoutDirection(parent));
        child.layout(out.left, out.top, out.right, out.bottom);
    }
}
