/*
 * Delivers the MineFunctionBean reply from a ConfigPresenter request to showMineFunction. On
 * failure it hands both the error code and the message to showMineFunctionError. It stores nothing
 * and ignores completion.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;

class MineFunctionSubscriber extends ErrorSubscriber<MineFunctionBean> {
    final ConfigPresenter presenter;

    MineFunctionSubscriber(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showMineFunctionError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(MineFunctionBean response) {
        presenter.getView().
                showMineFunction(response);
    }
}
