package com.tornenor.wuxian.browser.presenter.contract;

import com.talreren.weatherlib.bean.WeatherInfoBean;
import com.tornenor.wuxian.browser.model.http.response.data.BrowserInitData;

/**
 * 天气与浏览器启动数据
 */
public interface BrowserInitContract {

    interface BrowserInitView {
        void showWeather(WeatherInfoBean weather);

        void showWeatherError(String msg);

        void showBrowserInit(BrowserInitData data);

        void showInitError(String msg);
    }

    interface Presenter {
        void loadWeather(String cityName);

        void loadBrowserInit(String channel, int type, int deviceType);
    }
}
