/*
 * Shows the WeatherInfoBean returned by WeatherPresenter.loadWeather through showWeather. On
 * failure it passes only the error message to showWeatherError. The subscriber keeps no state
 * beyond its presenter.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.talreren.weatherlib.bean.WeatherInfoBean;

class WeatherSubscriber extends ErrorSubscriber<WeatherInfoBean> {
    final WeatherPresenter presenter;

    WeatherSubscriber(WeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showWeatherError(
                e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(WeatherInfoBean response) {
        presenter.getView().showWeather(
                response);
    }
}
