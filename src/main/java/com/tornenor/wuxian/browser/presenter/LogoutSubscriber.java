/*
 * Finishes a logout for UserInfoPresenter: any emitted value counts as success and its content is
 * ignored. A failure sends the code and the plain message to onLogoutError.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class LogoutSubscriber extends ErrorSubscriber<String> {
    final UserInfoPresenter presenter;

    LogoutSubscriber(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(String s) {
        presenter.getView().onLogoutSuccess();
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onLogoutError(e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
