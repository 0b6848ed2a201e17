/*
 * Fetches hot words for a category and page from a separate hot-words API and passes them to
 * HotWordsSubscriber. That API returns a plain list, so only the scheduler transform is applied;
 * there is no handleResult step to unwrap a MainResponse.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.HotWordsContract;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class HotWordsPresenter extends BasePresenter<HotWordsContract.HotWordsView> implements HotWordsContract.HotWordsActions {

    @Override
    public void loadHotWords(String catId,
                             int pageNo, int pageSize) {
        Observable<List<HotWordsBean>> observable = ApiService.getHotWordsApi().queryHotWords(catId,pageNo,pageSize);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .subscribe(new HotWordsSubscriber(this));
        addSubscription(s);
    }
}
