/*
 * Reports the result of the open-id binding started by OpenIdPresenter: the updated user on
 * success, or the error code with its display message on failure. Completion needs no action.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class BindSubscriber extends ErrorSubscriber<UserBean> {
    final OpenIdPresenter presenter;

    BindSubscriber(OpenIdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().onBindSuccess(user);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onBindError(e.getCode(), e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }
}
