/*
 * Confirms a code send for LoginPresenter: any emitted string signals success and is not read. A
 * failure passes its code and plain message to onSendCodeError.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class SendCodeSubscriber extends ErrorSubscriber<String> {
    final LoginPresenter presenter;

    SendCodeSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(String s) {
        presenter.getView().onCodeSent();
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onSendCodeError(e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
