// Stand-in for RollViewPager (com.jude.rollviewpager), not available from Maven Central:
// a ViewPager with a page indicator laid over its bottom, written from the app's callers.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Pages from a PagerAdapter with a {@link HintView} at the bottom that follows the shown page and
 * is rebuilt when the adapter's page count changes. With a play delay set (0 by default: off)
 * the pages turn by themselves, pausing while touched.
 */
public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private View mHintView;
    private int mHintGravity = Gravity.CENTER;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private PagerAdapter mAdapter;
    private int mDelay;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        initHint();
        schedule();
    }

    /** Puts hintView at the bottom of the pager, replacing an earlier one. */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        if (!(hintView instanceof View)) {
            mHintView = null;
            return;
        }
        mHintView = (View) hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        mHintView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        initHint();
    }

    /** Space around the indicator, in pixels. */
    public void setHintPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        if (mHintView != null) {
            mHintView.setPadding(left, top, right, bottom);
        }
    }

    /** Gravity constant for the indicator's marks (centre by default). */
    public void setHintGravity(int gravity) {
        mHintGravity = gravity;
        initHint();
    }

    /** Turns pages every delay ms; 0 stops it. */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    public void pause() {
        mHandler.removeCallbacks(mTurnPage);
    }

    public void resume() {
        schedule();
    }

    public boolean isPlaying() {
        return mDelay > 0;
    }

    private void schedule() {
        mHandler.removeCallbacks(mTurnPage);
        if (mDelay > 0 && mAdapter != null && mAdapter.getCount() > 1) {
            mHandler.postDelayed(mTurnPage, mDelay);
        }
    }

    private void initHint() {
        if (mHintView instanceof HintView) {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            ((HintView) mHintView).initView(count, mHintGravity);
            if (count > 0) {
                ((HintView) mHintView).setCurrent(Math.min(mViewPager.getCurrentItem(), count - 1));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mHintView instanceof HintView) {
            ((HintView) mHintView).setCurrent(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
