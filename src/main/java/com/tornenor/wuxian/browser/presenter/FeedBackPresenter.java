package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.FeedBackContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交意见反馈
 */
public class FeedBackPresenter extends RxPresenter<FeedBackContract.FeedBackView> implements FeedBackContract.Presenter {

    @Override
    public void submitFeedback(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        addSubscription(ApiService
                .getMainApi()
                .submitFeedback(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        getView().onFeedbackSuccess();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onFeedbackFailed(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
