/*
 * Delivers a page of reminders from ReminderPresenter, replacing the shown list when refresh is
 * true and appending it otherwise. Failures go to the matching refresh or load-more error method.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;

import java.util.List;

class ReminderListSubscriber extends ErrorSubscriber<List<ReminderBean>> {

    final ReminderPresenter presenter;
    /**
     * Fixed per request, since every loadReminders call creates its own subscriber.
     */
    final boolean refresh;

    ReminderListSubscriber(ReminderPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    protected void onError(ApiException e) {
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
    public void onNext(List<ReminderBean> response) {
        if (response != null) {
            if (refresh) {
                presenter.getView().showReminders(response);
            } else {
                presenter.getView().appendReminders(response);
            }
        } else {
            // A null list is reported through showLoadMoreError even for a refresh request.
            presenter.getView().showLoadMoreError(
                    "response data is null！");
        }
    }
}
