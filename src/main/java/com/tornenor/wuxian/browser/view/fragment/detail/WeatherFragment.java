/*
 * Weather screen that draws the saved weather info in a WeatherView and shows the saved city. It
 * registers with the simple EventBus in onCreate and unregisters in onDestroy. While registered, a
 * ContentBean of kind 4 rebinds both the weather and the city. Taps refresh by posting a
 * ProfileEvent, share a summary built from today's forecast, or open the city list. onResume also
 * rebinds from AppPrefs, so returning to this screen shows the latest saved weather.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ContentBean;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.talreren.weatherlib.bean.WeatherInfoBean;
import com.talreren.weatherlib.view.WeatherView;
import com.qq.e.comm.util.StringUtil;

import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WeatherFragment extends BaseBackFragment {

    @BindView(R.id.v_weather)
    WeatherView v_weather;
    @BindView(R.id.tv_pos)
    TextView tv_pos;

    /**
     * Removes the 高温 and 低温 labels and every space. For example, "低温 5℃~高温 12℃" becomes "5℃~12℃".
     */
    private String stripTemperatureLabels(String resourceString) {
        return resourceString
                .replace("高温", "")
                .replace("低温", "")
                .replace(" ", "");
    }

    /**
     * Builds a share text from the city, today's condition and a low~high range. With no saved
     * forecast the description stays empty, and the title reads 今天。你那边天气如何呢？.
     */
    private void shareWeather() {
        WeatherInfoBean weather = AppPrefs.getInstance(activity).getWeatherInfo();
        String strWeatherDescription = "";
        if (weather != null && weather.getForecast() != null && weather.getForecast().getWeather().size() > 0) {
            strWeatherDescription += weather.getCity();
            Date now = new Date(System.currentTimeMillis());
            // Uses the local hour. Before 18:00 the day condition is taken, and from 18:00 on the
            // night one: at 17:59 it is day, at 18:00 night.
            if (now.getHours() < 18) {
                strWeatherDescription += weather.getForecast().getWeather().get(0).getDay().getType()+",";
            } else {
                strWeatherDescription += weather.getForecast().getWeather().get(0).getNight().getType()+",";
            }
            strWeatherDescription += weather.getForecast().getWeather().get(0).getLow()+"~";
            strWeatherDescription += weather.getForecast().getWeather().get(0).getHigh();
            // Stripping runs after everything is joined, so spaces inside the city and condition
            // are removed too.
            strWeatherDescription = stripTemperatureLabels(strWeatherDescription);
        }

        String strTitle = "今天" + strWeatherDescription + "。你那边天气如何呢？";
        // The full sentence is passed as the url and the bare description as the title.
        ShareParams params = new ShareParams.Builder()
                .withUrl(strTitle)
                .withImageUrl("http://browser.example/share/?app=br&platform=android")
                .withTitle(strWeatherDescription)
                .build();
        // Posted under the MainActivity share tag, so only subscribers to that tag receive it.
        EventBus.getDefault().post(params, "MainActivity.SHARE_TAG");

    }



    @Subscriber(mode = ThreadMode.MAIN)
    private void parseMainEvent(ContentBean cb) {
        if (cb.getKind() == 4) {
            v_weather.bindBean(AppPrefs.getInstance(activity).getWeatherInfo());
            if (AppPrefs.getInstance(activity).getCity() != null && !StringUtil.isEmpty(AppPrefs.getInstance(activity).getCity())) {
                tv_pos.setText(AppPrefs.getInstance(activity).getCity());
            }
        }
    }

    @Override
    protected void refreshLocation() {
        super.refreshLocation();
        if (AppPrefs.getInstance(activity).getCity() != null && !StringUtil.isEmpty(AppPrefs.getInstance(activity).getCity())) {
            tv_pos.setText(AppPrefs.getInstance(activity).getCity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        v_weather.pauseRendering();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_refresh,R.id.iv_share,R.id.tv_pos})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                EventBus.getDefault().post(new ProfileEvent(15),"MineFragment.PROFILE_TAG");
                break;
            case R.id.iv_share:
                shareWeather();
                break;
            case R.id.tv_pos:
                startFragment(CityListFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        v_weather.bindBean(AppPrefs.getInstance(activity).getWeatherInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }
}
