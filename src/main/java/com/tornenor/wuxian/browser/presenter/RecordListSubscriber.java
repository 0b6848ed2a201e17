/*
 * Delivers a page of exchange records from RecordPresenter to the view, replacing the list on
 * refresh and appending it otherwise.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;

import java.util.List;

class RecordListSubscriber extends ErrorSubscriber<List<RecordConvertBean>> {

    final RecordPresenter presenter;
    /**
     * Set per request, since RecordPresenter builds a new subscriber for every load.
     */
    final boolean refresh;

    RecordListSubscriber(RecordPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    protected void onError(ApiException e) {
        // Uses getDisplayMessage rather than getMessage for the text shown.
        if (refresh) {
            presenter.getView().showRefreshError(
                    e.getDisplayMessage());
        } else {
            presenter.getView().showLoadMoreError(
                    e.getDisplayMessage());
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(List<RecordConvertBean> response) {
        if (response != null) {
            if (refresh) {
                presenter.getView().showRecords(response);
            } else {
                presenter.getView().appendRecords(response);
            }
        } else {
            // A null list is reported through showLoadMoreError whether the request was a refresh
            // or a load-more.
            presenter.getView().showLoadMoreError(
                    "response data is null！");
        }
    }
}
