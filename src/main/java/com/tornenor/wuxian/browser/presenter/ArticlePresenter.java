/*
 * Loads pages of the article feed for a category and passes them to the view, either as a refresh
 * or as an added page. Each request sends the paging values the caller passes in: page number,
 * size, and the last and first item ids. Network results and a locally held list both reach the
 * view as ArticleResBean, and the local one is flagged through setLocal.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ArticleContract;
import com.tornenor.wuxian.browser.prefs.DateUtils;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ArticlePresenter extends BasePresenter<ArticleContract.ArticleView>
        implements ArticleContract.ArticleActions {
    private static int pageNo = 1;
    private static final int PAGE_SIZE = 10;

    /**
     * Wraps a locally held list and marks it local so the view can tell it apart from a network
     * response. It goes to the view as a first page, so the view's staleness check sees it.
     */
    @Override
    public void showArticles(List<ArticleBean> list) {
        ArticleResBean bean = new ArticleResBean();
        bean.setLocal(true);
        bean.setArticles(list);
        getView().onArticlesRefreshed(bean);
    }

    @Override
    public void loadMoreArticles(String catId, String reqSource, int pageNo, int pageSize, long lastNewsId, long firstNewsId) {
        // Load-more passes false, so ArticleSubscriber reports to onArticlesLoaded and
        // onLoadMoreError.
        requestArticles(false, catId, reqSource, pageNo, pageSize, lastNewsId, firstNewsId);
    }

    @Override
    public void refreshArticles(String catId, String reqSource, int pageNo, int pageSize, long lastNewsId, long firstNewsId) {
        // Refresh passes true, which routes the result to onArticlesRefreshed and errors to
        // onRefreshError.
        requestArticles(true, catId, reqSource, pageNo, pageSize, lastNewsId, firstNewsId);
    }

    private void requestArticles(boolean isRefresh, String catId, String reqSource, int pageNo, int pageSize, long lastNewsId, long firstNewsId) {
        // DateUtils formats a fresh timestamp from the current time for every request, and it is
        // sent with the feed query.
        String timpsamp = DateUtils.formatTimestamp(System.currentTimeMillis());
        Observable<MainResponse<ArticleResBean>> observable = ApiService.getApi().getFeed(catId, reqSource, pageNo, pageSize, lastNewsId, firstNewsId, timpsamp);

        // handleResult unwraps MainResponse<ArticleResBean> into the bean the subscriber receives.
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ArticleSubscriber(this, isRefresh));
        addSubscription(s);
    }
}
