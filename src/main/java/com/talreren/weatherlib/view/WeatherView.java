/*
 * Inflates R.layout.view_weather into itself and keeps references to a ChartView, a BackgroundView
 * and four TextViews found in it. bindBean starts background rendering on every call, even with a
 * null bean, then passes the bean to the chart and fills each TextView only when the values it
 * needs are non-null, leaving earlier text in place otherwise. pauseRendering forwards to the
 * background view.
 */
package com.talreren.weatherlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talreren.weatherlib.R;
import com.talreren.weatherlib.bean.WeatherInfoBean;

public class WeatherView extends RelativeLayout {

    private Context context;
    private WeatherInfoBean bean;
    ChartView chartView;
    BackgroundView backgroundView;
    private TextView tvTemper;
    private TextView tvTemperSmall;
    private TextView tvAqi;
    private TextView tvFengli;

    public WeatherView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing true attaches the inflated views to this layout, so the findViewById calls below
        // find them; each cast requires the view with that id to be of that type.
        LayoutInflater.from(context).inflate(R.layout.view_weather, this, true);
        chartView = (ChartView) findViewById(R.id.chartView);
        backgroundView = (BackgroundView) findViewById(R.id.backgroundView);
        tvTemper = (TextView) findViewById(R.id.tv_temper);
        tvTemperSmall = (TextView) findViewById(R.id.tv_temper_small);
        tvFengli = (TextView) findViewById(R.id.tv_fengli);
        tvAqi = (TextView) findViewById(R.id.tv_aqi);
    }

    public void bindBean(WeatherInfoBean bean) {
        // Runs before any null check, so the first call creates the render thread and later calls
        // take BackgroundView's reuse path with code 0.
        backgroundView.startRendering();
        if (bean != null) {
            chartView.setBean(bean);
        }
        if (bean != null && bean.getWendu() != null) {
            tvTemper.setText(bean.getWendu());
        }
        if (bean != null && bean.getForecast() != null && bean.getForecast().getWeather() != null && bean.getForecast().getWeather().size() > 0) {
            // Uses forecast entry 0, shown as low/high with 高温, 低温 and spaces removed; both the
            // low and the high of that entry must be non-null.
            tvTemperSmall.setText(stripTemperatureLabels(bean.getForecast().getWeather().get(0).getLow()) + "/" + stripTemperatureLabels(bean.getForecast().getWeather().get(0).getHigh()));
        }
        if (bean != null && bean.getEnvironment() != null && bean.getEnvironment().getAqi() != null && bean.getEnvironment().getQuality() != null) {
            tvAqi.setText(bean.getEnvironment().getAqi() + " " + bean.getEnvironment().getQuality());
        }
        if (bean != null && bean.getFengli() != null && bean.getFengxiang() != null) {
            tvFengli.setText(bean.getFengli() + " " + bean.getFengxiang());
        }
    }

    public void pauseRendering() {
        backgroundView.pauseRendering();
    }

    /**
     * Same stripping as ChartView's copy, so ℃ stays in the text.
     */
    private String stripTemperatureLabels(String value) {
        return value.replace("高温", "").replace("低温", "").replace(" ", "");
    }
}
