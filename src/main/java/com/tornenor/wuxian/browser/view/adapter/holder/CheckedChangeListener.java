package com.tornenor.wuxian.browser.view.adapter.holder;

import android.widget.CompoundButton;

import com.tornenor.wuxian.browser.db.bean.FavorBean;

/**
 * Keeps the favorite's checked state in step with the row's checkbox while the list is in edit
 * mode, so select-all and delete act on what the user ticked.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FavorHodler holder;
    final FavorBean bean;

    CheckedChangeListener(FavorHodler holder, FavorBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (bean != null) {
            bean.setChecked(isChecked);
        }
    }
}
