package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.fragment.detail.ConvertFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WebFragment;

 class MineFeatureClickListener implements AdapterView.OnItemClickListener {
    final MineFragment mineFragment;

    MineFeatureClickListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is reread from AppPrefs on each tap, and position is used as its index, so the
        // list must stay aligned with the grid's items.
        MineFunctionBean functionBean = AppPrefs.getInstance(mineFragment.mContext).getMineFunction();
        if (functionBean.getFeatures().get(position).getUrl().startsWith("app://")) {
            switch (functionBean.getFeatures().get(position).getUrl()) {
                case "app://withdraw":
                    if (functionBean.getFeatures().get(position).getType() == 1) {
                        if (AppPrefs.getInstance(mineFragment.mContext).isLoggedIn())
                            mineFragment.start(ConvertFragment.newInstance());


                    } else {
                        mineFragment.start(ConvertFragment.newInstance());

                    }

                    break;

                default:
                    break;
            }
        } else {
            // A type-1 feature does nothing when no user is logged in; every other type opens
            // without a login check.
            if (functionBean.getFeatures().get(position).getType() == 1) {
                if (AppPrefs.getInstance(mineFragment.mContext).isLoggedIn())
                    mineFragment.start(WebFragment.newInstanceWithUrl(AppPrefs.getInstance(mineFragment.mContext).appendSignParams(functionBean.getFeatures().get(position).getUrl()) + "&app=br&platform=android"));

            } else {
                mineFragment.start(WebFragment.newInstanceWithUrl(AppPrefs.getInstance(mineFragment.mContext).appendSignParams(functionBean.getFeatures().get(position).getUrl()) + "&app=br&platform=android"));

            }

        }


    }
}
