/*
 * Forwards a MainResponse from a ConfigPresenter request to showMainResponse. On failure it passes
 * the error code and message to showMainError so the view can react by code. The completion
 * callback is deliberately empty.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;

class MainResponseSubscriber extends ErrorSubscriber<MainResponse> {
    final ConfigPresenter presenter;

    MainResponseSubscriber(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showMainError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(MainResponse response) {
        presenter.getView().showMainResponse(response);
    }
}
