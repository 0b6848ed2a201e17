/*
 * Delivers a page of comments to CommentListPresenter's view, with the refresh flag choosing the
 * refreshed or the load-more callback. The list is passed on exactly as received, null included.
 * Failures report the ApiException's plain message, not the display message, and no error code.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

import java.util.List;

class CommentListSubscriber extends ErrorSubscriber<List<CommentBean>> {
    final CommentListPresenter presenter;
    final boolean refresh;

    CommentListSubscriber(CommentListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onNext(List<CommentBean> data) {
        if (refresh)
            presenter.getView().onCommentsRefreshed(data);
        else
            presenter.getView().onMoreCommentsLoaded(data);
    }

    @Override
    protected void onApiError(ApiException e) {
        if (refresh) {
            presenter.getView().onRefreshFailed(e.getMessage());
        } else {
            presenter.getView().onLoadMoreFailed(e.getMessage());
        }
    }

    @Override
    public void onCompleted() {

    }
}
