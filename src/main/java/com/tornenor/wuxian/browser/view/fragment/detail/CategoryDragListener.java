/*
 * Handles touch actions on the user's category grid. Long presses start a drag only in editing
 * mode, and drop locations go to the add-category grid. A plain tap either moves an editable
 * category into the add list (in editing mode) or selects the category and closes the page.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tornenor.base.widget.draggridview.DragGridView;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;

class CategoryDragListener implements DragGridView.OnItemActionListener {
    final CategoryFragment fragment;

    CategoryDragListener(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onLocation(int[] iArr) {
        // Passes the drop-coordinates array unchanged to gv_add_category.
        fragment.gv_add_category.receiveItem(iArr);
    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        if (fragment.editing) {
            fragment.gv_user_category.startDrag(view, i);
        }
        // Returns true even outside editing mode, so the long press always counts as handled.
        return true;
    }

    @Override
    public void onItemClick(View view, int i) {
        if (fragment.editing) {
            // In edit mode an editable category moves to the add list
            CategoryItemBean categoryItemBean = fragment.userCategories.get(i);
            // Only items whose editable flag is 1 move; for any other item the tap does nothing. A
            // moved item goes to index 0, the head of addCategories.
            if (categoryItemBean.getEditable() == 1) {
                fragment.gv_user_category.removeItem(i, view);
                fragment.addCategories.add(0, categoryItemBean);
                fragment.addAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // Outside editing mode, the tapped category is reported to the fragment before pop() is
        // called.
        fragment.notifyCategoryChanged(fragment.userCategories.get(i));
        fragment.pop();
    }
}
