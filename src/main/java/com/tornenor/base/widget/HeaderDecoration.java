/*
 * A RecyclerView decoration that reserves space above the first item of each group and paints a
 * colored band with the upper-cased title there. A HeaderGroupProvider maps adapter positions to
 * group ids and titles. getItemOffsets sets the gap for each child, and onDrawOver walks the
 * visible children from top to bottom, drawing one band per run of equal ids. In sticky mode the
 * band for the topmost visible group stays at the top until that group's last item pushes it up.
 * Negative ids get neither a gap nor a band.
 */
package com.tornenor.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

/**
 * RecyclerView的分组头。
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "HeaderDecoration";
    /**
     * 为分组头提供分组数据。
     */
    public interface HeaderGroupProvider {
        /**
         * 返回指定位置的groupId。
         */
        long getGroupId(int position);

        /**
         * 返回指定位置的groupName。
         */
        String getGroupTitle(int position);
    }

    private int headerHeight;
    private Paint backgroundPaint;
    /**
     * Read once from textPaint in the constructor and used to center titles vertically.
     */
    private Paint.FontMetricsInt fontMetrics;
    private TextPaint textPaint;
    private HeaderGroupProvider adapter;
    private boolean sticky = false;
    /**
     * Gap above items that continue a group; the first item of a group gets headerHeight instead.
     */
    private int groupSpacing = 0;
    private int textPaddingLeft = 0;

    /**
     * 生成一个不带粘性分组头的HeaderDecoration对象。
     *
     * @param adapter          用来为Decoration提供sectionName及相关数据
     * @param headerHeight     分组头高度
     * @param backgroundColor  背景色
     * @param textColor        分组头文字的颜色
     * @param textSize         文字大小
     */
    public HeaderDecoration(HeaderGroupProvider adapter, int headerHeight, int backgroundColor,
                            int textColor, float textSize) {
        this(adapter, headerHeight, backgroundColor, textColor, textSize, false);
    }

    /**
     * 生成一个HeaderDecoration对象。
     *
     * @param adapter          用来为Decoration提供sectionName及相关数据
     * @param headerHeight     分组头高度
     * @param backgroundColor  背景色
     * @param textColor        分组头文字的颜色
     * @param textSize         文字大小
     * @param sticky           是否有粘性分组头
     */
    public HeaderDecoration(HeaderGroupProvider adapter, int headerHeight, int backgroundColor, int textColor, float textSize, boolean sticky) {
        this.adapter = adapter;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);
        fontMetrics = textPaint.getFontMetricsInt();
        this.headerHeight = headerHeight;
        this.sticky = sticky;
    }

    /**
     * For example, ids 3,3,5 make position 2 a group start. Position 0 returns before the provider
     * is asked about position - 1.
     */
    private boolean isGroupStart(int position) {
        return position == 0 || ((adapter.getGroupId(position - 1) != adapter.getGroupId(position)));
    }

    /**
     * 设置分组头间距
     */
    public void setGroupSpacing(int groupSpacing) {
        this.groupSpacing = groupSpacing;
    }

    /**
     * 设置文字起始间距
     */
    public void setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
    }

    /**
     * The top offset set here is the space that onDrawOver paints into, so both rely on
     * headerHeight.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (adapter.getGroupId(pos) < 0)
            return;
        if (pos == 0 || isGroupStart(pos)) {
            outRect.top = headerHeight;
        } else {
            outRect.top = groupSpacing;
        }
    }

    /**
     * Runs after the children are drawn, so the bands cover items.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Starting at -1 means the first visible child with a non-negative id always gets a band,
        // even in the middle of a group.
        long prevGroupId = -1;
        // 从上向下扫描每一个item，在group的第一个近上边的item的绘制顶部加上section的header
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);
            final long groupId = adapter.getGroupId(position);
            // Negative ids still update prevGroupId, so for the ids 2,-1,2 two bands are drawn.
            if (groupId < 0 || groupId == prevGroupId) {
                prevGroupId = groupId;
                continue;
            }

            // The title is upper-cased before the empty check, so the provider must not return
            // null. An empty title skips the band but keeps the gap.
            String groupName = adapter.getGroupTitle(position).toUpperCase();
            if (TextUtils.isEmpty(groupName)) {
                prevGroupId = groupId;
                continue;
            }

            float top = view.getTop() - headerHeight;
            float bottom = view.getTop();
            if (sticky) {
                final int viewBottom = view.getBottom();
                // With headerHeight 40, a child whose top is -100 gives a band at 0..40. If that
                // child is its group's last item and ends at 25, the band is drawn at -15..25.
                bottom = Math.max(headerHeight, view.getTop());
                // 下一项属于另一分组时，粘性头随当前项的底部被推上去
				if (position + 1 < itemCount) {
					long nextGroupId = adapter.getGroupId(position + 1);
					if (nextGroupId != groupId && viewBottom < bottom) {
						bottom = viewBottom;
					}
				}
                top = bottom - headerHeight;
            }
            // Centers the glyph box. With top 0, bottom 40, metric top -30 and bottom 8, the
            // result is (40 - 8 + 30) / 2 = 31.
            float textY = (top + bottom - fontMetrics.bottom - fontMetrics.top) / 2f;
            c.drawRect(left, top, right, bottom, backgroundPaint);

            c.drawText(groupName, left + textPaddingLeft, textY, textPaint);
            prevGroupId = groupId;
        }
    }
}
