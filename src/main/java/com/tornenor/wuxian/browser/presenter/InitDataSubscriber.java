/*
 * Passes an InitData reply from a ConfigPresenter request to showInitData. On failure it passes
 * the error code and message to showInitError, so callers can tell failure kinds apart. It holds
 * no state of its own.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.data.InitData;

class InitDataSubscriber extends ErrorSubscriber<InitData> {
    final ConfigPresenter presenter;

    InitDataSubscriber(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showInitError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(InitData response) {
        presenter.getView().showInitData(response);
    }
}
