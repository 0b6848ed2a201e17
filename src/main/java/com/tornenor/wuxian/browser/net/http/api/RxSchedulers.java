package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求的线程切换与结果拆包
 */
public class RxSchedulers {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code 为 0 时交出 data，否则以 ApiException(message, code) 结束
     */
    public static <T> Observable.Transformer<MainResponse<T>, T> handleResult() {
        return observable -> observable.flatMap(response -> {
            if (response.getCode() == 0) {
                return Observable.just(response.getData());
            }
            return Observable.error(new ApiException(response.getMessage(), response.getCode()));
        });
    }
}
