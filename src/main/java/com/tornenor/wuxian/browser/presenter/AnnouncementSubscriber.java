/*
 * Delivers one announcement request's result to the presenter's view. The refresh flag chooses
 * between appending (true) and replacing (false), and both the success and the error handling
 * branch on that same flag.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

import java.util.List;

class AnnouncementSubscriber extends ErrorSubscriber<List<AnnouncementBean>> {
    final AnnouncementPresenter presenter;
    final boolean refresh;

    AnnouncementSubscriber(AnnouncementPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onNext(List<AnnouncementBean> data) {
        // A null list is reported as a plain load failure whatever the flag is, so even a failed
        // append reaches onLoadFailed with a fixed text.
        if (data != null) {
            if (refresh) {
                presenter.getView().appendAnnouncements(data);
            } else {
                presenter.getView().showAnnouncements(data);
            }
        } else {
            presenter.getView().onLoadFailed("response data is null！");
        }
    }

    @Override
    protected void onApiError(ApiException e) {
        // API errors carry the ApiException's display message; an append failure goes to
        // onLoadMoreFailed instead of onLoadFailed.
        if (refresh) {
            presenter.getView().onLoadMoreFailed(e.getDisplayMessage());
        } else {
            presenter.getView().onLoadFailed(e.getDisplayMessage());
        }
    }

    @Override
    public void onCompleted() {

    }
}
