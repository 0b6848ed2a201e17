/*
 * Finishes AccountPresenter's user lookup. The returned user goes to onLoginSuccess. A failure
 * sends the error code and the exception's plain message to onRequestError, the same callback that
 * registration errors use.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class LoginSubscriber extends ErrorSubscriber<UserBean> {
    final AccountPresenter presenter;

    LoginSubscriber(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().onLoginSuccess(user);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onRequestError(e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
