package com.tornenor.base.widget.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动排序的GridView. After {@link #startDrag(View, int)} a floating copy of the cell follows
 * the finger (inside the root view given by {@link #setRootView(ViewGroup)}) and the items are
 * reordered through the adapter's {@link DragGridAdapterCallback} as it passes other cells.
 * {@link #removeItem(int, View)} takes an item out and reports where its cell was, so another
 * grid can let the item fly in from there ({@link #receiveItem(int[])}).
 */
public class DragGridView extends GridView {

    /** Taps, long presses and removal locations of the grid's items. */
    public interface OnItemActionListener {
        /** An item was removed; location is its cell's position on screen (x, y). */
        default void onLocation(int[] location) {
            onPositionsChanged(location);
        }

        /** Same event as {@link #onLocation(int[])}, under the name some listeners use. */
        default void onPositionsChanged(int[] location) {
        }

        boolean onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    private static final long FLY_IN_DURATION_MS = 300;

    private DragGridAdapterCallback callback;
    private OnItemActionListener listener;
    private ViewGroup rootView;

    private ImageView dragMirror;
    private boolean dragging;
    private int dragPosition = INVALID_POSITION;
    private float downRawX;
    private float downRawY;
    private float touchOffsetX;
    private float touchOffsetY;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Measures all rows, as {@link com.tornenor.base.widget.AutoMeasureGridView} does, to sit in a ScrollView. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        callback = adapter instanceof DragGridAdapterCallback ? (DragGridAdapterCallback) adapter : null;
    }

    /** The layout the floating copy of a dragged cell is drawn in; it must contain this grid. */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setDragGridListener(final OnItemActionListener listener) {
        this.listener = listener;
        setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(view, position);
            }
        });
        setOnItemLongClickListener(listener == null ? null : new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return listener.onItemLongClick(view, position);
            }
        });
    }

    // ---------------------------------------------------------------- drag

    /** Starts dragging the item at position, whose cell is view; the current touch moves it. */
    public void startDrag(View view, int position) {
        if (rootView == null || callback == null || view == null || dragging) {
            return;
        }
        int[] viewLoc = new int[2];
        int[] rootLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        rootView.getLocationOnScreen(rootLoc);

        dragMirror = new ImageView(getContext());
        dragMirror.setImageBitmap(snapshot(view));
        dragMirror.setAlpha(0.8f);
        rootView.addView(dragMirror, new ViewGroup.LayoutParams(view.getWidth(), view.getHeight()));
        dragMirror.setX(viewLoc[0] - rootLoc[0]);
        dragMirror.setY(viewLoc[1] - rootLoc[1]);
        touchOffsetX = downRawX - viewLoc[0];
        touchOffsetY = downRawY - viewLoc[1];

        dragging = true;
        dragPosition = position;
        callback.setHiddenPosition(position);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private static Bitmap snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveMirror(ev);
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition
                        && callback.moveItem(dragPosition, position)) {
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveMirror(MotionEvent ev) {
        int[] rootLoc = new int[2];
        rootView.getLocationOnScreen(rootLoc);
        dragMirror.setX(ev.getRawX() - rootLoc[0] - touchOffsetX);
        dragMirror.setY(ev.getRawY() - rootLoc[1] - touchOffsetY);
    }

    private void stopDrag() {
        dragging = false;
        dragPosition = INVALID_POSITION;
        if (dragMirror != null) {
            rootView.removeView(dragMirror);
            dragMirror = null;
        }
        if (callback != null) {
            callback.clearHiddenPosition();
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    // ---------------------------------------------------------------- moving items between grids

    /** Takes the item at position out; the listener learns where its cell (view) was on screen. */
    public void removeItem(int position, View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        if (callback != null) {
            callback.removeItem(position);
        }
        if (listener != null) {
            listener.onLocation(location);
        }
    }

    /**
     * An item is about to be added to this grid's data: once the grid has laid it out, its cell
     * flies in from location (screen x, y).
     */
    public void receiveItem(final int[] location) {
        final ListAdapter adapter = getAdapter();
        if (adapter == null || location == null) {
            return;
        }
        final List<Object> before = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            before.add(adapter.getItem(i));
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private int frames;

            @Override
            public boolean onPreDraw() {
                if (adapter.getCount() == before.size()) {
                    // Not added yet; give up after a few frames if it never is.
                    if (++frames > 10) {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (!containsSame(before, adapter.getItem(i))) {
                        flyIn(i, location);
                        break;
                    }
                }
                return true;
            }
        });
    }

    /** Same as {@link #receiveItem(int[])}. */
    public void updatePositions(int[] location) {
        receiveItem(location);
    }

    private static boolean containsSame(List<Object> items, Object item) {
        for (Object o : items) {
            if (o == item) {
                return true;
            }
        }
        return false;
    }

    private void flyIn(int position, int[] from) {
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null) {
            return;
        }
        int[] to = new int[2];
        cell.getLocationOnScreen(to);
        cell.setTranslationX(from[0] - to[0]);
        cell.setTranslationY(from[1] - to[1]);
        cell.animate().translationX(0).translationY(0).setDuration(FLY_IN_DURATION_MS).start();
    }
}
