/*
 * Marks one message as read by its id and hands the server's raw MainResponse to the view. No
 * handleResult step is applied, so ResponseSubscriber gets the whole response rather than an
 * unwrapped payload.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ResponseContract;

import rx.Observable;
import rx.Subscription;

public class ResponsePresenter extends BasePresenter<ResponseContract.MessageReadView>
        implements ResponseContract.ResponseActions {

    @Override
    public void loadResponse(int id) {
        Observable<MainResponse> observable = ApiService.getApi().markMessageRead(id);
        Subscription s = observable.compose(RxSchedulers.applySchedulers()).subscribe(new ResponseSubscriber(this));
        addSubscription(s);
    }

}
