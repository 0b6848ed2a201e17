/*
 * Receives one page of article search results for ArticlePresenter2, adds the page's size to the
 * presenter's shared offset, and hands the page to the view as either a replacement list or an
 * appended page.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;

class ArticleListSubscriber extends ErrorSubscriber<ArticleResBean> {

    final ArticlePresenter2 presenter;
    /**
     * Fixed for this one request: true replaces the shown list, false appends to it.
     */
    final boolean refresh;

    ArticleListSubscriber(ArticlePresenter2 presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    protected void onError(ApiException e) {
        if (refresh) {
            presenter.getView().showRefreshError(
                    e.getMessage());
        } else {
            presenter.getView().showLoadMoreError(
                    e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        
    }

    @Override
    public void onNext(ArticleResBean response) {
        // Example: offset 10 plus a 10-item page gives 20, where the next request starts.
        presenter.offset += response.getList().size();
        if (refresh) {
            presenter.getView().showRefreshedArticles(
                    response);
        } else {
            presenter.getView().appendArticles(response);
        }
    }
}
