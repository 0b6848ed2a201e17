/*
 * Lets the user arrange categories in two draggable grids. The top grid holds the user's chosen
 * categories, loaded from AppPrefs. The bottom grid holds extra categories that are not already
 * chosen. Drag events go to listener classes that are given this fragment, and the edit button
 * toggles the top adapter's edit mode. Closing the screen by back or by the close icon runs
 * notifyCategoryChanged, which saves userCategories if they differ from the stored list and posts
 * a change event for the home screen.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.widget.draggridview.DragGridView;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.adapter.DragGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CategoryFragment extends BaseFragment {

  @BindView(R.id.gv_user_category)
  DragGridView gv_user_category;

  @BindView(R.id.gv_add_category)
  DragGridView gv_add_category;

  @BindView(R.id.rl_container)
  RelativeLayout rl_container;

  @BindView(R.id.tv_edit)
  TextView tv_edit;

  @BindView(R.id.tv_my_category_tip)
  TextView tv_my_category_tip;

  /**
   * Flipped on each tap of the edit button, then passed to the top adapter.
   */
  boolean editing = false;

  DragGridViewAdapter userAdapter;
  DragGridViewAdapter addAdapter;

  List<CategoryItemBean> userCategories;
  List<CategoryItemBean> addCategories;

  @Override protected int getLayoutId() {
    return R.layout.fragment_category;
  }

  /**
   * Back saves and announces changes the same way as the close icon, then falls through to the
   * normal back handling.
   */
  @Override public boolean onBackPressed() {
    notifyCategoryChanged(null);
    return super.onBackPressed();
  }

  @OnClick({R.id.tv_edit, R.id.iv_close}) public void onClick(View view) {
    switch (view.getId()) {
    case R.id.iv_close:
      notifyCategoryChanged(null);
      pop();
      break;
    case R.id.tv_edit:
      // Labels are chosen from the state before the flip. Leaving edit mode restores the edit
      // label and tip; entering it shows the complete label and the edit tip.
      if (editing) {
        tv_edit.setText(R.string.edit);
        tv_my_category_tip.setText(R.string.my_category_tip);
      } else {
        tv_edit.setText(R.string.complete);
        tv_my_category_tip.setText(R.string.my_category_edit_tip);
      }
      editing = !editing;
      userAdapter.setEditMode(editing);
      break;
    }
  }

  @Override protected void initView(LayoutInflater inflater) {
    super.initView(inflater);
    // The stored list is copied, so grid edits change only userCategories until
    // notifyCategoryChanged compares and saves it.
    userCategories = new ArrayList<>(AppPrefs.getInstance(context).getCategories());
    userAdapter = new DragGridViewAdapter(context, 0);
    userAdapter.setItems(userCategories);
    gv_user_category.setAdapter(userAdapter);
    gv_user_category.setRootView(rl_container);
    gv_user_category.setDragGridListener(new CategoryDragListener(this));

    addCategories = new ArrayList<>(AppPrefs.getInstance(context).getExtraCategories());
    // removeAll relies on CategoryItemBean equality to drop extras the user already has. With user
    // [A,B] and extras [A,C], the bottom grid shows only [C].
    addCategories.removeAll(userCategories);
    addAdapter = new DragGridViewAdapter(context, 1);
    addAdapter.setItems(addCategories);
    gv_add_category.setAdapter(addAdapter);
    gv_add_category.setRootView(rl_container);
    gv_add_category.setDragGridListener(new CategoryDragListener2(this));
  }

  /**
   * bean is a category to announce, or null when the caller is only closing the screen.
   */
  void notifyCategoryChanged(CategoryItemBean bean) {
    List<CategoryItemBean> existingCategories = AppPrefs.getInstance(context).getCategories();
    // List equality compares elements in order, so a reorder alone counts as a change. Stored
    // [A,B] against [B,A] is saved and posted.
    if (!existingCategories.equals(userCategories)) {
      AppPrefs.getInstance(context).setCategories(userCategories);
      // With no specific bean, an empty CategoryItemBean is posted so subscribers on this tag
      // still learn of the change.
      if (bean == null) bean = new CategoryItemBean();
      EventBus.getDefault().post(bean, "HomeFragment.CATE_CHANGE_TAG");
    } else if (bean != null) {
      EventBus.getDefault().post(bean, "HomeFragment.CATE_CHANGE_TAG");
    }
  }
}
