/*
 * Issues article search, suggestion and hot-word requests and routes each reply to its own
 * subscriber, which updates this presenter's view. Article paging uses shared state: offset is
 * read here to build each search and advanced by ArticleListSubscriber after every page, so it
 * counts the items received so far.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ArticleContract;

public class ArticlePresenter2 extends RxPresenter<ArticleContract.ArticleView>
        implements ArticleContract.Presenter {

    private static final int PAGE_SIZE = 10;
    /**
     * Package-private so ArticleListSubscriber can add each page's size; only resetArticles sets
     * it back to 0.
     */
    int offset = 0;

    @Override
    public void resetArticles(String pid, String words) {
        offset = 0;
        // Passing false makes the subscriber replace the list, starting again from item 0.
        loadArticles(false, pid, words);
    }

    @Override
    public void refreshArticles(String pid, String words) {
        // Passing true keeps the current offset and makes the subscriber append the next page.
        loadArticles(true, pid, words);
    }

    private void loadArticles(boolean loadMore, String pid, String words) {
        int pageSize = getPageSize();
        addSubscription(ApiService
                .getMainApi()
                .searchArticles(pid, words, offset, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ArticleListSubscriber(this, !loadMore)));
    }

    @Override
    public void loadAssociates(String searchValue) {
        addSubscription(ApiService
                .getAssociateApi()
                .getSuggestions(searchValue)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new AssociateSubscriber(this)));
    }

    @Override
    public void loadHotWords(String pid, int softId, int deviceType) {
        addSubscription(ApiService
                .getHotWordsApi()
                .queryHotWords(pid, softId, deviceType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HotWordsSubscriber2(this)));
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }

}
