package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

/**
 * 收藏的文章（服务端），按时间分页
 */
public interface FavorsContract {

    interface FavorsView {
        void showRefreshData(List<ArticleBean> articles);

        void showRefreshError(String msg);

        void showMoreData(List<ArticleBean> articles);

        void showMoreError(String msg);

        void showError(String msg);
    }

    interface Presenter {
        void refresh(long ts);

        void loadMore(long ts);
    }
}
