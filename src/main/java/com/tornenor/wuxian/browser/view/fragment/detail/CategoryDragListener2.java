/*
 * Handles drag-grid actions for CategoryFragment by reordering the user's category grid and moving
 * a tapped category from the add list into the user's list.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tornenor.base.widget.draggridview.DragGridView;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;

class CategoryDragListener2 implements DragGridView.OnItemActionListener {
    final CategoryFragment fragment;

    CategoryDragListener2(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    /**
     * Hands the new item order straight to the user category grid.
     */
    public void onPositionsChanged(int[] positions) {
        fragment.gv_user_category.updatePositions(positions);
    }

    /**
     * Returning true reports the long press as consumed.
     */
    public boolean onItemLongClick(View view, int i) {
        return true;
    }

    public void onItemClick(View view, int i) {
        // The bean is read before the grid removal, while index i is known to name the tapped
        // item; it is then appended to userCategories and that adapter redraws.
        CategoryItemBean categoryItemBean = fragment.addCategories.get(i);
        fragment.gv_add_category.removeItem(i, view);
        fragment.userCategories.add(categoryItemBean);
        fragment.userAdapter.notifyDataSetChanged();
    }
}
