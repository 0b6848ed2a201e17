/*
 * Forwards the browser init result from WeatherPresenter.loadBrowserInit to showBrowserInit, or
 * the failure's message to showInitError. It keeps no state, and its completion callback does
 * nothing.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.data.BrowserInitData;

class BrowserInitSubscriber extends ErrorSubscriber<BrowserInitData> {
    final WeatherPresenter presenter;

    BrowserInitSubscriber(WeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showInitError(
                e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(BrowserInitData response) {
        presenter.getView().showBrowserInit(
                response);
    }
}
