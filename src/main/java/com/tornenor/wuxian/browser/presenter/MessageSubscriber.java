/*
 * Reports one message deletion: the raw response and the page value captured at construction go to
 * onMessageDeleted. Failures send the display message to onDeleteFailed. The page comes back
 * exactly as MessagePresenter.deleteMessage received it.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class MessageSubscriber extends ErrorSubscriber<MainResponse> {
    final MessagePresenter presenter;
    final int page;

    MessageSubscriber(MessagePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onNext(MainResponse listBaseResponse) {
        presenter.getView().onMessageDeleted(page, listBaseResponse);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onDeleteFailed(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }
}
