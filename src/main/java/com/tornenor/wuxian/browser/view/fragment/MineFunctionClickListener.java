package com.tornenor.wuxian.browser.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.fragment.detail.WeatherFragment;

import h.f.a.a.c_2;

 class MineFunctionClickListener implements AdapterView.OnItemClickListener {
    final MineFragment mineFragment;

    MineFunctionClickListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MineFunctionBean functionBean = AppPrefs.getInstance(mineFragment.mContext).getMineFunction();

        // The check uses contains rather than startsWith, so the scheme may appear anywhere in the
        // URL.
        if (functionBean.getFunctions().get(position).getUrl().contains("ireaderplugin://")) {
            EventTracker.getInstance(mineFragment.mContext).trackMeBookcity();
            c_2.a(mineFragment.mContext, functionBean.getFunctions().get(position).getUrl());

        } else {
            EventTracker.getInstance(mineFragment.mContext).trackMeFunction(functionBean.getFunctions().get(position).getTitle());
            if (functionBean.getFunctions().get(position).getType() == 0) {
                switch (functionBean.getFunctions().get(position).getUrl()) {
                    case "app://weather":
                        // The weather page opens only when weather info has been stored; otherwise
                        // the tap does nothing.
                        if (AppPrefs.getInstance(mineFragment.mContext).getWeatherInfo() != null)
                            mineFragment.start(new WeatherFragment());
                        break;
                    default:
                        break;
                }
            } else if (functionBean.getFunctions().get(position).getType() == 1) {
                Intent intent = new Intent(mineFragment.mContext, BrowserAcitivity.class);
                intent.putExtra("url", functionBean.getFunctions().get(position).getUrl());
                intent.putExtra("title", functionBean.getFunctions().get(position).getTitle());
                // REORDER_TO_FRONT brings an existing BrowserAcitivity forward instead of stacking
                // a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mineFragment.startActivity(intent);

            }

        }


    }

}
