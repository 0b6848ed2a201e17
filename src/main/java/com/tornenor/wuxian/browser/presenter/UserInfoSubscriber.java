/*
 * Shows the UserBean returned by LoginPresenter.login through showUser. On failure it passes both
 * the error code and the message to showLoginError, so the view can react by code.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

class UserInfoSubscriber extends ErrorSubscriber<UserBean> {
    final LoginPresenter presenter;

    UserInfoSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showLoginError(e.getCode(),
                e.getMessage());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(UserBean response) {
        presenter.getView().showUser(response);
    }

}
