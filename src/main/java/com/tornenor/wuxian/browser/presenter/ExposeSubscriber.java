/*
 * Delivers an ExposeBean reply to the ConfigPresenter's view through showExpose. On failure it
 * passes the error code alongside the message to showExposeError. The subscriber keeps no state
 * beyond its presenter.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;

class ExposeSubscriber extends ErrorSubscriber<ExposeBean> {
    final ConfigPresenter presenter;

    ExposeSubscriber(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showExposeError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(ExposeBean response) {
        presenter.getView().showExpose(response);
    }
}
