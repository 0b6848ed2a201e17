/*
 * Drives two independent requests for the browser init view: weather for a city, and browser init
 * data for a channel, type and device type. Both go through applySchedulers and handleResult. Each
 * ends in its own subscriber, WeatherSubscriber or BrowserInitSubscriber, which calls back into
 * this presenter's view.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.BrowserInitContract;

public class WeatherPresenter extends RxPresenter<BrowserInitContract.BrowserInitView> implements
        BrowserInitContract.Presenter {

    @Override
    public void loadWeather(String cityName) {
        addSubscription(ApiService
                .getMainApi()
                .getWeather(cityName)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult()).subscribe(new WeatherSubscriber(this)));
    }

    @Override
    public void loadBrowserInit(String channel, int type, int deviceType) {
        addSubscription(ApiService
                .getMainApi()
                .getBrowserInit(channel, type, deviceType)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new BrowserInitSubscriber(this)));
    }
}
