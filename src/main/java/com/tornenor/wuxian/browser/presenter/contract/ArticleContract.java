package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.AssociateBean;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.data.ContentData;

import java.util.List;

/**
 * 文章：资讯列表（ArticlePresenter）、搜索（ArticlePresenter2）、详情（statPresenter）共用一个 View，
 * 各界面只实现自己用到的回调，其余为空实现。
 */
public interface ArticleContract {

    interface ArticleView {
        // 资讯列表（InfoListPageFragment）
        default void onLoadIndex(ArticleResBean res) { }
        default void onLoadMore(ArticleResBean res) { }
        default void onRefreshFailed(int type, String msg) { }
        default void onLoadMoreFailed(int code, String msg) { }
        default void showError(String msg) { }

        // ArticlePresenter 的叫法
        default void onArticlesRefreshed(ArticleResBean res) { onLoadIndex(res); }
        default void onArticlesLoaded(ArticleResBean res) { onLoadMore(res); }
        default void onRefreshError(int code, String msg) { onRefreshFailed(code, msg); }
        default void onLoadMoreError(int code, String msg) { onLoadMoreFailed(code, msg); }

        // 搜索（ArticlePresenter2）
        default void showRefreshedArticles(ArticleResBean res) { }
        default void appendArticles(ArticleResBean res) { }
        default void showRefreshError(String msg) { }
        default void showLoadMoreError(String msg) { }
        default void showAssociates(AssociateBean bean) { }
        default void showAssociateError(String msg) { }
        default void showHotWords(List<HotWordsBean> words) { }
        default void showHotWordsError(String msg) { }

        // 详情（ContentFragment / statPresenter）
        default void onContentLoaded(ContentData data) { }
        default void onCommentsLoaded(List<CommentBean> comments) { }
        default void onCommentsLoadError(int code, String msg) { }
        default void onCommentResult(MainResponse response, String comment) { }
        default void onCommentError(int code, String msg) { }
        default void onAddFavorResult(MainResponse response) { }
        default void onAddFavorFailed(int code, String msg) { }
        default void onAddFavorError(int code, String msg) { }
        default void onDeleteFavorResult(MainResponse response) { }
        default void onDeleteFavorError(int code, String msg) { }
        default void onError(String msg) { }
    }

    /**
     * 资讯列表
     */
    interface ArticleActions {
        void showArticles(List<ArticleBean> list);

        void loadMoreArticles(String catId, String reqSource, int pageNo, int pageSize, long lastNewsId, long firstNewsId);

        void refreshArticles(String catId, String reqSource, int pageNo, int pageSize, long lastNewsId, long firstNewsId);

        default void pullArticles(String catId, String reqSource, int pageNo, int pageSize, long lastNewsId, long firstNewsId) { refreshArticles(catId, reqSource, pageNo, pageSize, lastNewsId, firstNewsId); }
    }

    /**
     * 搜索：文章、联想词、热词
     */
    interface Presenter {
        void resetArticles(String pid, String words);

        void refreshArticles(String pid, String words);

        void loadAssociates(String searchValue);

        void loadHotWords(String pid, int softId, int deviceType);
    }
}
