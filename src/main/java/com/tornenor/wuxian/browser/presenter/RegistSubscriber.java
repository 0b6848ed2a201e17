/*
 * Receives the unwrapped RegistData from both the signed registration and the reset-key session
 * request in AccountPresenter, and passes it to onSignResult. Failures give onRequestError the
 * code and the exception's plain message.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.data.RegistData;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class RegistSubscriber extends ErrorSubscriber<RegistData> {
    final AccountPresenter presenter;

    RegistSubscriber(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RegistData data) {
        presenter.getView().onSignResult(data);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onRequestError(e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
