// Stand-in for easyrecyclerview (com.jude.easyrecyclerview), not available from Maven Central:
// a divider line between list rows, written from the app's callers.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Draws a line of the given colour and height under each data row of a vertical list, inset by
 * paddingLeft and paddingRight. Header and footer rows of a RecyclerArrayAdapter get no divider.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final ColorDrawable mColorDrawable;
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = true;
    private boolean mDrawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    /** Whether the last data row also gets a divider below it (default true). */
    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    /** Obfuscated name of {@link #setDrawLastItem(boolean)}. */
    public void b(boolean drawLastItem) {
        setDrawLastItem(drawLastItem);
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        mDrawHeaderFooter = drawHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            if (isHorizontal(parent)) {
                outRect.right = mHeight;
            } else {
                outRect.bottom = mHeight;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            if (horizontal) {
                int left = child.getRight() + lp.rightMargin + tx;
                mColorDrawable.setBounds(left, child.getTop() + mPaddingLeft + ty,
                        left + mHeight, child.getBottom() - mPaddingRight + ty);
            } else {
                int top = child.getBottom() + lp.bottomMargin + ty;
                mColorDrawable.setBounds(child.getLeft() + mPaddingLeft + tx, top,
                        child.getRight() - mPaddingRight + tx, top + mHeight);
            }
            mColorDrawable.draw(c);
        }
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) adapter;
            int dataPos = position - a.getHeaderCount();
            if (dataPos < 0 || dataPos >= a.getCount()) {
                return mDrawHeaderFooter;
            }
            return mDrawLastItem || dataPos < a.getCount() - 1;
        }
        return adapter != null && (mDrawLastItem || position < adapter.getItemCount() - 1);
    }
}
