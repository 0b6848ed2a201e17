package com.tornenor.wuxian.browser.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talreren.weatherlib.bean.WeatherInfoBean;
import com.tornenor.base.util.DeviceInfo;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.DurationBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.data.BrowserInitData;
import com.tornenor.wuxian.browser.model.http.response.data.InitData;
import com.tornenor.wuxian.browser.model.http.response.data.RegistData;
import com.tornenor.wuxian.browser.model.share.CodeBean;
import com.tornenor.wuxian.browser.model.share.ContentBean;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.share.TypeBean;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.presenter.AccountPresenter;
import com.tornenor.wuxian.browser.presenter.ConfigPresenter;
import com.tornenor.wuxian.browser.presenter.HotWordsPresenter;
import com.tornenor.wuxian.browser.presenter.WeatherPresenter;
import com.tornenor.wuxian.browser.presenter.contract.AccountContract;
import com.tornenor.wuxian.browser.presenter.contract.BrowserInitContract;
import com.tornenor.wuxian.browser.presenter.contract.ConfigContract;
import com.tornenor.wuxian.browser.presenter.contract.HotWordsContract;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动时取数据：会话（令牌）与用户、分类、“我的”功能、小红点、天气、浏览器启动数据、热词。
 * 结果存进 AppPrefs，并通知各页面。
 */
public class InitService extends Service implements AccountContract.AccountView, ConfigContract.ConfigView,
        BrowserInitContract.BrowserInitView, HotWordsContract.HotWordsView {
    private static final String TAG = "InitService";
    /** 与 versions/0/ 一致：0 为 Android */
    private static final int PLATFORM = 0;
    /** 热词：搜狗的 pid 与个数、长度 */
    private static final String HOT_WORDS_PID = "sogou";
    private static final int HOT_WORDS_NUM = 10;
    private static final int HOT_WORDS_LENGTH = 10;

    private final Gson gson = new Gson();
    private AccountPresenter accountPresenter;
    private ConfigPresenter configPresenter;
    private WeatherPresenter weatherPresenter;
    private HotWordsPresenter hotWordsPresenter;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        accountPresenter = new AccountPresenter();
        accountPresenter.attachView(this);
        configPresenter = new ConfigPresenter(this);
        configPresenter.attachView(this);
        weatherPresenter = new WeatherPresenter();
        weatherPresenter.attachView(this);
        hotWordsPresenter = new HotWordsPresenter();
        hotWordsPresenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppPrefs prefs = AppPrefs.getInstance(this);
        try {
            // 没有令牌时注册，有时用刷新令牌换新的；签名要用原生库
            if (TextUtils.isEmpty(prefs.getRefreshToken())) {
                accountPresenter.requestSign();
            } else {
                accountPresenter.resetPassword(prefs.getRefreshToken());
            }
        } catch (Throwable e) {
            FileLogger.logVerbose(TAG, "session: " + e);
        }
        configPresenter.loadCategory();
        configPresenter.loadRedpoints(prefs.getRedpointTime());
        // 没存城市时不带城市问，服务端按所在地答
        weatherPresenter.loadWeather(prefs.getCity());
        weatherPresenter.loadBrowserInit(getPackageName(), DeviceInfo.getAppVersionCode(), DeviceInfo.getDeviceType());
        hotWordsPresenter.loadHotWords(HOT_WORDS_PID, HOT_WORDS_NUM, HOT_WORDS_LENGTH);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        accountPresenter.detachView();
        configPresenter.detachView();
        weatherPresenter.detachView();
        hotWordsPresenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 会话与用户

    @Override
    public void onSignResult(RegistData data) {
        if (data != null) {
            AppPrefs.getInstance(this).saveToken(data.getToken(), data.getRefresh_token());
        }
        accountPresenter.login(false, null);
    }

    @Override
    public void onLoginSuccess(UserBean user) {
        if (user != null) {
            AppPrefs.getInstance(this).setUser(user);
            EventBus.getDefault().post(user, "MainActivity.INIT_TAG");
        }
        loadInit();
    }

    @Override
    public void onRequestError(int code, String msg) {
        FileLogger.logVerbose(TAG, "account " + code + ": " + msg);
        loadInit();
    }

    /** 启动配置在用户之后取：其后的特色格显示用户的乐豆 */
    private void loadInit() {
        configPresenter.loadInit(getPackageName(), DeviceInfo.getAppVersionCode(), PLATFORM);
    }

    // 配置

    @Override
    public void showCategory(CategoryBean category) {
        EventBus.getDefault().post(new CodeBean(1000, gson.toJson(category)), "HomeFragment.ALL_CATE_CHANGE_TAG");
    }

    @Override
    public void showCategoryError(int code, String msg) {
        FileLogger.logVerbose(TAG, "category " + code + ": " + msg);
    }

    @Override
    public void showDuration(DurationBean duration) {
    }

    @Override
    public void showDurationError(int code, String msg) {
    }

    @Override
    public void showExpose(ExposeBean expose) {
    }

    @Override
    public void showExposeError(int code, String msg) {
    }

    @Override
    public void showInitData(InitData data) {
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (data.getMine_list() != null) {
            prefs.setMineBeans(data.getMine_list());
            EventBus.getDefault().post(new WebPageEvent(8), "WebPageFragment.WEBPAGE_TAG");
        }
        prefs.setAppState(data.getApp_state());
        // 功能与特色两格按应用状态显示，取到状态后再取
        configPresenter.loadMineFunctions();
    }

    @Override
    public void showInitError(int code, String msg) {
        FileLogger.logVerbose(TAG, "init " + code + ": " + msg);
        configPresenter.loadMineFunctions();
    }

    @Override
    public void showMainResponse(MainResponse response) {
    }

    @Override
    public void showMainError(int code, String msg) {
    }

    @Override
    public void showMineFunction(MineFunctionBean bean) {
        AppPrefs.getInstance(this).setMineFunction(bean);
        EventBus.getDefault().post(new WebPageEvent(9, gson.toJson(bean)), "WebPageFragment.WEBPAGE_TAG");
    }

    @Override
    public void showMineFunctionError(int code, String msg) {
        FileLogger.logVerbose(TAG, "mine function " + code + ": " + msg);
    }

    @Override
    public void showRedpoints(RedpointsBean redpoints) {
        AppPrefs.getInstance(this).setRedPoints(redpoints);
        EventBus.getDefault().post(new TypeBean(19, gson.toJson(redpoints)));
    }

    @Override
    public void showRedpointsError(int code, String msg) {
        FileLogger.logVerbose(TAG, "redpoints " + code + ": " + msg);
    }

    // 天气与浏览器启动数据

    @Override
    public void showWeather(WeatherInfoBean weather) {
        AppPrefs.getInstance(this).setWeatherInfo(weather);
        EventBus.getDefault().post(weather, "WEATHER_TAG");
        // 天气页收到 4 时重绑
        EventBus.getDefault().post(new ContentBean(4));
    }

    /** 文章页的曝光（4，ExposeBean 的 JSON）与停留时长（5，秒数）报给服务端 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WebPageFragment.WEBPAGE_TAG")
    private void onWebPageEvent(WebPageEvent event) {
        if (event.getType() == 4) {
            Map<String, String> params = gson.fromJson(event.getData(), new TypeToken<Map<String, String>>() {
            }.getType());
            configPresenter.reportExposure(params);
        } else if (event.getType() == 5) {
            Map<String, String> params = new HashMap<>();
            params.put("duration", event.getData());
            configPresenter.reportDuration(params);
        }
    }

    /** 分类页存下了新的分类（或选了一个）：把存的分类交给服务端，之后取分类时它按这个答 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "HomeFragment.CATE_CHANGE_TAG")
    private void onCategoryChange(CategoryItemBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("category", gson.toJson(AppPrefs.getInstance(this).getCategories()));
        configPresenter.postCategory(params);
    }

    /** 15：天气页刷新或选了城市，按存的城市重取天气 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.PROFILE_TAG")
    private void onProfileEvent(ProfileEvent event) {
        if (event.getType() == 15) {
            weatherPresenter.loadWeather(AppPrefs.getInstance(this).getCity());
        }
    }

    @Override
    public void showWeatherError(String msg) {
        FileLogger.logVerbose(TAG, "weather: " + msg);
    }

    @Override
    public void showBrowserInit(BrowserInitData data) {
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (data.getWeb_nav() != null) {
            prefs.setWebNavList(data.getWeb_nav());
        }
        if (data.getWeb_rec() != null) {
            prefs.setWebRecList(data.getWeb_rec());
        }
        if (data.getFloating_box() != null) {
            prefs.setFloatingBoxes(data.getFloating_box());
        }
        EventBus.getDefault().post(new HomePageEvent(7, gson.toJson(data)));
    }

    @Override
    public void showInitError(String msg) {
        FileLogger.logVerbose(TAG, "browser init: " + msg);
    }

    // 热词

    @Override
    public void showHotWords(List<HotWordsBean> words) {
        if (words != null && words.size() > 0) {
            AppPrefs.getInstance(this).setHotWords(words);
            EventBus.getDefault().post(words.get(0).getWord(), "HomeFragment.HOT_WORDS_TAG");
        }
    }

    @Override
    public void onHotWordsError(String msg) {
        FileLogger.logVerbose(TAG, "hot words: " + msg);
    }
}
