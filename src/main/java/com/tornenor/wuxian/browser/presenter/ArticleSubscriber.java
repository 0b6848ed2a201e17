/*
 * Routes one feed response to the view by the refresh flag set at construction: true goes to the
 * refreshed callbacks and false to the load-more ones. Unlike the list subscribers, it passes the
 * response on without a null check. Each error callback gets the ApiException code along with its
 * display message.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class ArticleSubscriber extends ErrorSubscriber<ArticleResBean> {
    final ArticlePresenter presenter;
    final boolean refresh;

    ArticleSubscriber(ArticlePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onNext(ArticleResBean res) {
        if (refresh) {
            presenter.getView().onArticlesRefreshed(res);
        } else {
            presenter.getView().onArticlesLoaded(res);
        }
    }

    @Override
    protected void onApiError(ApiException e) {
        if (refresh) {
            presenter.getView().onRefreshError(e.getCode(), e.getDisplayMessage());
        } else {
            presenter.getView().onLoadMoreError(e.getCode(), e.getDisplayMessage());
        }
    }

    @Override
    public void onCompleted() {

    }
}
