package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

/**
 * 收藏/历史页：登录后取服务端收藏的文章作列表头
 */
public interface FavorsOrHistoryContract {

    interface FavorsOrHistoryView {
        void onArticlesLoaded(List<ArticleBean> articles);

        void onArticleList(List<ArticleBean> articles);

        void onLoadFinished(String msg);

        void onLoadFailed(String msg);

        void onLoadComplete();

        void onError(String msg);
    }

    interface Presenter {
        void loadFavorArticles(long ts);
    }
}
