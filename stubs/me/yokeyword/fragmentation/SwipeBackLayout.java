// Stand-in for Fragmentation's swipe-back layout (me.yokeyword.fragmentation), not available from
// Maven Central: a FrameLayout holding an activity's or a fragment's view. Dragging it from the
// left edge slides the view to the right and uncovers what is under it (for a fragment, the
// fragment it covers); let go past the threshold (or flung right) it closes the activity or pops
// the fragment, else it slides back.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    /** how far from the left edge a drag may start: the whole width, half of it, or a thin edge */
    public enum EdgeLevel {
        MAX, MIN, MED
    }

    private static final float SCROLL_THRESHOLD = 0.4f;
    private static final float DEFAULT_PARALLAX = 0.33f;

    private final ViewDragHelper dragHelper;
    private final int minEdgeSize;
    private int edgeSize;
    private EdgeLevel edgeLevel;
    private boolean enable = true;
    private float parallaxOffset = DEFAULT_PARALLAX;
    private float scrollPercent;
    private int contentLeft;
    private float downX;

    private View contentView;
    private FragmentActivity activity;
    private Fragment fragment;
    /** the fragment under the dragged one, shown while dragging */
    private Fragment preFragment;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        minEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        edgeSize = minEdgeSize;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        this.edgeLevel = edgeLevel;
        updateEdgeSize();
    }

    public void setEdgeLevel(int widthPixel) {
        this.edgeLevel = null;
        this.edgeSize = widthPixel;
    }

    /** how far the view under moves along while dragging, 0 (not at all) to 1 (with the finger) */
    public void setParallaxOffset(float offset) {
        this.parallaxOffset = offset;
    }

    private void updateEdgeSize() {
        if (edgeLevel == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        switch (edgeLevel) {
            case MAX:
                edgeSize = width;
                break;
            case MED:
                edgeSize = width / 2;
                break;
            default:
                edgeSize = minEdgeSize;
                break;
        }
    }

    /** puts the activity's content into this layout; a swipe finishes the activity */
    public void attachToActivity(FragmentActivity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** holds the fragment's view; a swipe pops the fragment */
    public void attachToFragment(ISupportFragment fragment, View view) {
        this.fragment = (Fragment) fragment;
        removeAllViews();
        addView(view);
        contentView = view;
    }

    /** the fragment's view is going: the fragment under it is hidden again */
    public void internalCallOnDestroyView() {
        hiddenFragment();
        preFragment = null;
    }

    /** hides the view of the fragment under again after it was shown for a drag that did not close */
    public void hiddenFragment() {
        if (preFragment != null && preFragment.getView() != null && preFragment.isHidden()) {
            preFragment.getView().setTranslationX(0);
            preFragment.getView().setVisibility(View.GONE);
        }
    }

    private void showPreFragment() {
        if (fragment == null) {
            return;
        }
        preFragment = SupportHelper.getPreFragment(fragment);
        if (preFragment != null && preFragment.getView() != null) {
            preFragment.getView().setVisibility(View.VISIBLE);
        }
    }

    private void finishSwipe() {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else if (fragment != null && fragment.getFragmentManager() != null) {
            if (preFragment != null && preFragment.getView() != null) {
                preFragment.getView().setTranslationX(0);
            }
            SupportHelper.pop(fragment.getFragmentManager());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateEdgeSize();
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return enable && child == contentView && downX <= edgeSize;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return enable && child == contentView ? 1 : 0;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            showPreFragment();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = changedView.getWidth() == 0 ? 0 : (float) left / changedView.getWidth();
            if (preFragment != null && preFragment.getView() != null) {
                preFragment.getView().setTranslationX(-changedView.getWidth() * parallaxOffset * (1 - scrollPercent));
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            if (scrollPercent >= 1) {
                finishSwipe();
            } else {
                hiddenFragment();
            }
            contentLeft = 0;
            scrollPercent = 0;
        }
    }
}
