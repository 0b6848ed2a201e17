/*
 * Reports the result of ReminderPresenter.loadIndexed to the view together with the index given at
 * construction, so the view can tell which entry the MainResponse belongs to. Failures show the
 * exception's display message without the index.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;

class IndexedResponseSubscriber extends ErrorSubscriber<MainResponse> {

    final ReminderPresenter presenter;
    final int index;

    IndexedResponseSubscriber(ReminderPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showIndexError(
                e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(MainResponse response) {
        presenter.getView().showIndexed(index, response);
    }
}
