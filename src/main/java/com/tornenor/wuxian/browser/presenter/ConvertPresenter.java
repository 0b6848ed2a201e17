package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.ExchangeBean;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ConvertContract;

/**
 * 兑换页：取兑换信息
 */
public class ConvertPresenter extends RxPresenter<ConvertContract.ConvertView> implements ConvertContract.Presenter {

    @Override
    public void loadData() {
        addSubscription(ApiService
                .getMainApi()
                .getExchangeInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<ExchangeBean>() {
                    @Override
                    public void onNext(ExchangeBean info) {
                        getView().showExchangeInfo(info);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
