/*
 * Drives a category grid whose cells can be dragged, reordered and deleted, working directly on
 * the List<CategoryItemBean> held as data. Callers report drag progress through the
 * DragGridAdapterCallback methods. setHiddenPosition hides the dragged cell, moveItem shifts it
 * and keeps the hidden index on its new slot, and clearHiddenPosition or removeItem ends the drag;
 * each of these refreshes the grid. displayType picks the cell style, and editMode decides whether
 * editable cells show their clear icon.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseItemHolder;
import com.tornenor.base.ui.BaseSimpleAdapter;
import com.tornenor.base.widget.draggridview.DragGridAdapterCallback;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;

import java.util.List;

public class DragGridViewAdapter extends BaseSimpleAdapter<List<CategoryItemBean>> implements DragGridAdapterCallback {

    /**
     * Index of the cell hidden while dragging; INVALID_POSITION means no cell is hidden.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    private boolean editMode = false;
    /**
     * A value of 0 styles cells by their editable flag; any other value shows every cell with the
     * add icon and the shadow background.
     */
    private int displayType = 0;

    public DragGridViewAdapter(Context context, int displayType) {
        super(context);
        this.displayType = displayType;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a single CategoryItemBean, while the holders receive the whole list plus a
        // position.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemView(int position, View view, BaseItemHolder holder) {
        // Views are recycled, so visibility is set both ways on every bind; otherwise a reused
        // view could stay hidden.
        if (position == dragPosition) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        ((DragGridItemHolder) holder).setEditMode(editMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_category;
    }

    @Override
    protected BaseItemHolder createItemHolder(View view) {
        return new DragGridItemHolder(view);
    }

    @Override
    public void setHiddenPosition(int startPosition) {
        dragPosition = startPosition;
        notifyDataSetChanged();
    }

    @Override
    public void clearHiddenPosition() {
        dragPosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    @Override
    public boolean moveItem(int startPosition, int endPosition) {
        // Only a target whose editable flag equals 1 accepts a drop; any other target leaves the
        // list and the hidden index unchanged and returns false.
        if (getData().get(endPosition).getEditable() != 1) {// 固定位置
            return false;
        }

        // Insert-then-remove trace: moving index 1 to 3 in [a,b,c,d] adds b at 4, giving
        // [a,b,c,d,b], then removes index 1, giving [a,c,d,b]. Moving index 3 to 1 adds d at 1,
        // giving [a,d,b,c,d], then removes index 4, the shifted original, giving [a,d,b,c]. Equal
        // positions change nothing.
        if (startPosition < endPosition) {
            getData().add(endPosition + 1, getData().get(startPosition));
            getData().remove(startPosition);
        } else if (startPosition > endPosition) {
            getData().add(endPosition, getData().get(startPosition));
            getData().remove(startPosition + 1);
        }
        // The hidden index follows the moved item, so the item stays hidden at its new slot.
        dragPosition = endPosition;
        notifyDataSetChanged();
        return true;
    }

    @Override
    public void removeItem(int startPosition) {
        // The hidden index is cleared before removal, because afterwards the old index would point
        // at the next item.
        dragPosition = AdapterView.INVALID_POSITION;
        getData().remove(startPosition);
        notifyDataSetChanged();
    }

    class DragGridItemHolder extends BaseItemHolder<List<CategoryItemBean>> {
        @BindView(R.id.tv_category)
        TextView         tv_category;
        @BindView(R.id.rl_category)
        RelativeLayout   rl_category;
        @BindView(R.id.iv_clear)
        ImageView        iv_clear;
        @BindView(R.id.iv_add)
        ImageView        iv_add;
        /**
         * Copied from the adapter in bindItemView; bindData reads it to decide whether the clear
         * icon shows.
         */
        private boolean editMode = false;

        public DragGridItemHolder(View view) {
            super(view);
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public void bindData(int feedPosition, List<CategoryItemBean> feed) {
            // Both icons are reset first because holders are reused; each branch below turns on
            // only the icon it needs.
            iv_clear.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
            tv_category.setText(feed.get(feedPosition).getName());
            if (displayType == 0) {
                // Editable cells get the text_medium colour and their own background, while fixed
                // cells get text_light and a different background; only editable cells can show
                // the clear icon.
                if (feed.get(feedPosition).getEditable() == 1) {// 可编辑
                    if (editMode) {
                        iv_clear.setVisibility(View.VISIBLE);
                    }
                    tv_category.setTextColor(DragGridViewAdapter.this.context.getResources()
                                                    .getColor(R.color.text_medium));
                    rl_category.setBackgroundResource(R.drawable.shape_gray_stroke_radio_white_solid);
                } else {
                    tv_category.setTextColor(DragGridViewAdapter.this.context.getResources()
                                                    .getColor(R.color.text_light));
                    rl_category.setBackgroundResource(R.drawable.shape_gray_stroke_radio_lightgray_solid);
                }
            } else {
                iv_add.setVisibility(View.VISIBLE);
                rl_category.setBackgroundResource(R.drawable.shape_gray_shadow);
            }
        }
    }
}
