/*
 * Passes the hot-word list straight to the view's showHotWords with no null check, exactly as the
 * hot-words API returns it. It reports an ApiException's plain message, without a code, to
 * onHotWordsError.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

import java.util.List;

class HotWordsSubscriber extends ErrorSubscriber<List<HotWordsBean>> {
    final HotWordsPresenter presenter;

    HotWordsSubscriber(HotWordsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onHotWordsError(e.getMessage());
    }

    @Override
    public void onNext(List<HotWordsBean> data) {
        presenter.getView().showHotWords(data);
    }

    @Override
    public void onCompleted() {

    }
}
