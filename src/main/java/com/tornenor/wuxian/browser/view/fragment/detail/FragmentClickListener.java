/*
 * On any click, reruns initData on the fragment held by the updateToolMenu owner given at
 * construction.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    final updateToolMenu owner;

    FragmentClickListener(updateToolMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View p1)
    {
        owner.fragment.initData();
    }

}
