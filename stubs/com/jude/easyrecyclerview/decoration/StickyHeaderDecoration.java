// Stand-in for easyrecyclerview (com.jude.easyrecyclerview), not available from Maven Central:
// group headers drawn above list rows, the current group's header sticking to the top, written
// from the app's callers.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows with the same header id form a group; the group's header is drawn above its first row and
 * stays at the top while the group is scrolled, until the next group's header pushes it away.
 * One header view is made per id and bound with the group's first position.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public static final long NO_HEADER_ID = -1L;

    /** Supplies the header id of each position and builds the header views. */
    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }

    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();
    private final IStickyHeaderAdapter mAdapter;
    private boolean mIncludeHeader = false;

    public StickyHeaderDecoration(IStickyHeaderAdapter adapter) {
        mAdapter = adapter;
    }

    /** When true, positions handed to the header adapter count the list's header rows too. */
    public void setIncludeHeader(boolean includeHeader) {
        mIncludeHeader = includeHeader;
    }

    /** Obfuscated name of {@link #setIncludeHeader(boolean)}. */
    public void a(boolean includeHeader) {
        setIncludeHeader(includeHeader);
    }

    public void clearHeaderCache() {
        mHeaderCache.clear();
    }

    /** Turns an adapter position into the position the header adapter knows, or -1 for none. */
    private int toPosition(RecyclerView parent, int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (mIncludeHeader || !(adapter instanceof RecyclerArrayAdapter)) {
            return adapterPosition;
        }
        RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) adapter;
        int p = adapterPosition - a.getHeaderCount();
        return p >= 0 && p < a.getCount() ? p : -1;
    }

    private boolean hasHeader(int position) {
        return position >= 0 && mAdapter.getHeaderId(position) != NO_HEADER_ID;
    }

    private boolean startsGroup(int position) {
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(id);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            int first = position;
            while (first > 0 && mAdapter.getHeaderId(first - 1) == id) {
                first--;
            }
            mAdapter.onBindHeaderViewHolder(holder, first);
            mHeaderCache.put(id, holder);
        }
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = toPosition(parent, parent.getChildAdapterPosition(view));
        if (hasHeader(position) && startsGroup(position)) {
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = toPosition(parent, parent.getChildAdapterPosition(child));
            if (!hasHeader(position) || (i != 0 && !startsGroup(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int left = child.getLeft();
            int top = headerTop(parent, child, header, position, i);
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** Top of the header of child's group: sticky for the first visible child, pushed up by the next group. */
    private int headerTop(RecyclerView parent, View child, View header, int position, int layoutIndex) {
        int height = header.getHeight();
        int top = (int) child.getY() - height;
        if (layoutIndex != 0) {
            return top;
        }
        long id = mAdapter.getHeaderId(position);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int p = toPosition(parent, parent.getChildAdapterPosition(next));
            if (p >= 0 && mAdapter.getHeaderId(p) != id && hasHeader(p)) {
                int nextTop = (int) next.getY() - getHeader(parent, p).getHeight();
                return Math.min(Math.max(0, top), nextTop - height);
            }
        }
        return Math.max(0, top);
    }
}
