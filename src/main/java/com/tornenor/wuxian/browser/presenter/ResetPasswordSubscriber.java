/*
 * Behaves the same as RegistSubscriber: RegistData goes to onSignResult, and an ApiException's
 * code and plain message go to onRequestError. AccountPresenter.resetPassword subscribes
 * RegistSubscriber, which gives the view these same callbacks.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.data.RegistData;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class ResetPasswordSubscriber extends ErrorSubscriber<RegistData> {
    final AccountPresenter presenter;

    ResetPasswordSubscriber(AccountPresenter presenter) {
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
