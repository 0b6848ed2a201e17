/*
 * Hands a DurationBean reply from a ConfigPresenter request to showDuration. On failure it passes
 * the error code and message to showDurationError. Completion needs no handling because each reply
 * arrives through onNext.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.DurationBean;

class DurationSubscriber extends ErrorSubscriber<DurationBean> {
    final ConfigPresenter presenter;

    DurationSubscriber(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showDurationError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(DurationBean response) {
        presenter.getView().showDuration(response);
    }
}
