package com.tornenor.wuxian.browser.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计埋点：每个用户操作记为一个友盟自定义事件，带文字的事件以 label 记下文字
 */
public class EventTracker {

    private static EventTracker instance;
    private final Context context;

    private EventTracker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker(context);
        }
        return instance;
    }

    private void track(String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    private void track(String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    // 首页
    public void trackHomeWeather() { track("home_weather"); }
    public void trackHomeSearch() { track("home_search"); }
    public void trackHomeQr() { track("home_qr"); }
    public void trackHomeOrnament(String name) { track("home_ornament", name); }
    public void trackHomeNavsite(String title) { track("home_navsite", title); }
    public void trackHomeSite(String title) { track("home_site", title); }
    public void trackHomeMore(String action) { track("home_more", action); }

    // 头条与视频
    public void trackHeadlineEnter() { track("headline_enter"); }
    public void trackHeadlineCategory(String name) { track("headline_category", name); }
    public void trackHeadlineRecommendEnter() { track("headline_recommend_enter"); }
    public void trackVideoListEnter() { track("video_list_enter"); }
    public void trackVideoCategory(String name) { track("video_category", name); }
    public void trackVideoMore(String action) { track("video_more", action); }
    public void trackVideoRecommendEnter() { track("video_recommend_enter"); }
    public void trackContentVideoBack(String type) { track("content_back", type); }
    public void trackSearchHot() { track("search_hot"); }

    // 我的
    public void trackMeSet() { track("me_set"); }
    public void trackMeCollect() { track("me_collect"); }
    public void trackMeBookcity() { track("me_bookcity"); }
    public void trackMeDownload() { track("me_download"); }
    public void trackMeHistory() { track("me_history"); }
    public void trackMeComment() { track("me_comment"); }
    public void trackMeFunction(String title) { track("me_function", title); }
    public void trackClearHistory() { track("clear_history"); }

    // 浏览器
    public void trackWebLoadFinish() { track("web_load_finish"); }
    public void trackWebGoBackHome() { track("web_go_back_home"); }
    public void trackWebGoHome() { track("web_go_home"); }
    public void trackWebMenu() { track("web_menu"); }
    public void trackWebWindow() { track("web_window"); }
    public void onBackFromBrowser() { track("web_back"); }
}
