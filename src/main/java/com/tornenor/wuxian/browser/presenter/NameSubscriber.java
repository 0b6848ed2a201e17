/*
 * Finishes a name update. The user returned after unwrapping reaches onNameUpdated, and an
 * ApiException's code with its display message reaches onUpdateNameError. Nothing happens on
 * completion.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class NameSubscriber extends ErrorSubscriber<UserBean> {
    final NamePresenter presenter;

    NameSubscriber(NamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserBean data) {
        presenter.getView().onNameUpdated(data);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onUpdateNameError(e.getCode(), e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }
}
