// Stand-in for RollViewPager (com.jude.rollviewpager), not available from Maven Central:
// a row of dots, one per page, written from the app's subclass.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.h_2;

/**
 * One dot per page: the shown page's dot is drawn with {@link #a()}, the others with {@link #b()}.
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {

    private ImageView[] mDots = new ImageView[0];
    private int mLastPosition = -1;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawable of the dot of the shown page. */
    public abstract Drawable a();

    /** Drawable of the dots of the other pages. */
    public abstract Drawable b();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        mLastPosition = -1;
        setOrientation(HORIZONTAL);
        switch (gravity) {
            case Gravity.START:
            case Gravity.LEFT:
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                setGravity(Gravity.CENTER);
                break;
        }
        mDots = new ImageView[length];
        if (length <= 1) {
            // A single page needs no indicator.
            mDots = new ImageView[0];
            return;
        }
        int gap = h_2.a(getContext(), 4);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            dot.setImageDrawable(b());
            addView(dot, lp);
            mDots[i] = dot;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current >= mDots.length) {
            return;
        }
        if (mLastPosition >= 0 && mLastPosition < mDots.length) {
            mDots[mLastPosition].setImageDrawable(b());
        }
        mDots[current].setImageDrawable(a());
        mLastPosition = current;
    }
}
