/*
 * Passes the raw MainResponse of a mark-as-read call to the view's showResponse, which leaves any
 * status check to the view. Failures go to onLoadError with the exception's display message and no
 * code.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class ResponseSubscriber extends ErrorSubscriber<MainResponse> {
    final ResponsePresenter presenter;

    ResponseSubscriber(ResponsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(MainResponse objectHttpBaseResponse) {
         presenter.getView().showResponse(objectHttpBaseResponse);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onLoadError(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }
}
