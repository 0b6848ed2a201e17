package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.FavorsContract;

import java.util.List;

/**
 * 服务端收藏的文章，按时间分页：ts 为上一页最后一篇的时间，刷新时为当前时间
 */
public class FavorsPresenter extends RxPresenter<FavorsContract.FavorsView> implements FavorsContract.Presenter {

    private static final int PAGE_SIZE = 10;

    @Override
    public void refresh(long ts) {
        loadFavorites(true, ts);
    }

    @Override
    public void loadMore(long ts) {
        loadFavorites(false, ts);
    }

    private void loadFavorites(final boolean refresh, long ts) {
        addSubscription(ApiService
                .getMainApi()
                .getFavorites(ts, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<List<ArticleBean>>() {
                    @Override
                    public void onNext(List<ArticleBean> articles) {
                        if (refresh) {
                            getView().showRefreshData(articles);
                        } else {
                            getView().showMoreData(articles);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (refresh) {
                            getView().showRefreshError(e.getDisplayMessage());
                        } else {
                            getView().showMoreError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }
}
