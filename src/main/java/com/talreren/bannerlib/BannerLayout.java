package com.talreren.bannerlib;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Horizontal carousel of cards: one card rests in the middle with its neighbours peeking in at
 * the sides, a fling snaps to the next card, and a card swiped up or down is removed through the
 * {@link ItemTouchHelperCallback}.
 */
public class BannerLayout extends FrameLayout {

    /** Card actions reported by the banner's adapter. */
    public interface OnBannerItemClickListener {
        /** The card at position was tapped. */
        void onItemClick(int position);

        /** The card at position is to be removed. */
        void onItemDelete(int position);

        /** The card's close button was tapped or the card swiped away: it is removed. */
        default void onItemClose(int position) {
            onItemDelete(position);
        }
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private ItemTouchHelper itemTouchHelper;
    private int currentIndex;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the adapter's cards; callback handles swiping a card away. */
    public void setAdapter(RecyclerView.Adapter adapter, ItemTouchHelperCallback callback) {
        recyclerView.setAdapter(adapter);
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        if (callback != null) {
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Brings the card at index to the middle; out-of-range indexes are held to the ends. */
    public void setCurrentIndex(int index) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        currentIndex = Math.max(0, Math.min(index, count - 1));
        layoutManager.scrollToPositionWithOffset(currentIndex, 0);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Redraws the cards after the adapter's data changed. */
    public void notifyDataChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Pads the list so that a card half as wide as the banner rests in the middle. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int side = w / 4;
        if (recyclerView.getPaddingLeft() != side) {
            post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setPadding(side, 0, side, 0);
                    layoutManager.scrollToPositionWithOffset(currentIndex, 0);
                }
            });
        }
    }
}
