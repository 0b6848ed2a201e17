/*
 * Selection listener for MineFragment with empty callbacks, so neither choosing nor clearing an
 * item in the attached view changes anything.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;
import android.widget.AdapterView;

 class MineFunctionSelectListener implements AdapterView.OnItemSelectedListener {
    final MineFragment mineFragment;

    MineFunctionSelectListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
