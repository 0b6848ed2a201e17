/*
 * Hands the hot-word list from ArticlePresenter2.loadHotWords to showHotWords, or the error
 * message to showHotWordsError. That request chain has no handleResult step, so the list arrives
 * as the hot-words API call produces it.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.List;

class HotWordsSubscriber2 extends ErrorSubscriber<List<HotWordsBean>> {
    final ArticlePresenter2 presenter;

    HotWordsSubscriber2(ArticlePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showHotWordsError(
                e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(List<HotWordsBean> response) {
        presenter.getView().showHotWords(response);
    }
}
