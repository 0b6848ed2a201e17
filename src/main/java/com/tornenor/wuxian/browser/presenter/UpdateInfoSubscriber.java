/*
 * Forwards the update info from UpdatePresenter.checkUpdate to showUpdateInfo. On failure it
 * passes only the error message, not the code, to showUpdateError. Completion is ignored.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.UpdateInfoBean;

class UpdateInfoSubscriber extends ErrorSubscriber<UpdateInfoBean> {
    final UpdatePresenter presenter;

    UpdateInfoSubscriber(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showUpdateError(
                e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(UpdateInfoBean response) {
        presenter.getView().showUpdateInfo(
                response);
    }
}
