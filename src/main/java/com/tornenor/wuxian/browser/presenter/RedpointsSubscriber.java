/*
 * On a successful red-point reply, records the current time in app preferences and then shows the
 * bean. Failures report the code and message and leave the stored time unchanged.
 */
package com.tornenor.wuxian.browser.presenter;

import android.content.Context;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

class RedpointsSubscriber extends ErrorSubscriber<RedpointsBean> {
    final ConfigPresenter presenter;
    final Context context;

    RedpointsSubscriber(ConfigPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showRedpointsError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(RedpointsBean value) {
        // Whole seconds since the epoch rather than milliseconds; integer division drops the
        // remainder.
        long lastTime = System.currentTimeMillis() / 1000;
        AppPrefs.getInstance(context).setRedpointTime(lastTime);
        presenter.getView().showRedpoints(value);
    }
}
