package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.FavorsOrHistoryContract;

import java.util.List;

/**
 * 收藏页的列表头：登录用户在服务端收藏的文章
 */
public class FavorsOrHistoryPresenter extends RxPresenter<FavorsOrHistoryContract.FavorsOrHistoryView>
        implements FavorsOrHistoryContract.Presenter {

    private static final int PAGE_SIZE = 10;

    /**
     * 成功时交给 onArticlesLoaded（列表加上文章头），失败时 onLoadFinished（只显示本地收藏）
     */
    @Override
    public void loadFavorArticles(long ts) {
        addSubscription(ApiService
                .getMainApi()
                .getFavorites(ts, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<List<ArticleBean>>() {
                    @Override
                    public void onNext(List<ArticleBean> articles) {
                        getView().onArticlesLoaded(articles);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onLoadFinished(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                        getView().onLoadComplete();
                    }
                }));
    }
}
