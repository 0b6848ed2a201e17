/*
 * Stores the browser's settings and server-supplied data in the app's default SharedPreferences,
 * and keeps an in-memory copy of most values. Getters load lazily. The first call parses JSON from
 * preferences, or from built-in default JSON for categories, navigation, recommended sites and
 * search engines, and later calls return the cached object. For that reason every setter updates
 * both the field and the stored string. All writes go through one shared Editor and commit
 * synchronously. Some state lives only in memory and resets with the process: weather, ad load
 * time, tab position, session start and several flags. The class also builds signed URLs from the
 * stored token and user.
 */
package com.tornenor.wuxian.browser.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.DeviceInfo;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.JniUtil;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.wuxian.browser.common.BrowserConfig;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingBean;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingChannelBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.FloatingBox;
import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebSearchBean;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.talreren.weatherlib.bean.WeatherInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Callers reach this through getInstance, so every screen shares the same caches. A separately
 * constructed object reads the same preferences but keeps its own caches, so it would not see
 * in-memory changes made through the shared instance.
 */
public class AppPrefs {
    /**
     * Key strings are what the stored data is filed under. Renaming any of them leaves earlier
     * saved values unreachable under the new key.
     */
    private static final String HOT_WORDS_KEY = "hwsg";
    private static final String SEARCH_HISTORY_KEY = "sh";
    private static final String MINE_LIST_KEY = "SHARED_PREF_MINE_BEAN_LIST";
    public static final String MINE_FUNCTION_KEY = "spmf";
    public static final String APP_INSTALL_TIME_KEY = "spiat";
    private static final String TEXT_SIZE_KEY = "TEXT_SIZE";
    private static final String NOTIFICATION_KEY = "NOTIFICATION";
    private static final String RED_POINT_FIRST_RUN_TIME = "rdptts";
    private static final String RED_POINT_KEY = "rdpt";
    private static final String STARTUP_STATE_KEY = "st";
    private static final String PUSH_DEVICE_TOKEN = "PUSH_DEVICE_TOKEN";
    private static final String USER_KEY = "ub";
    private static final String TOKEN_KEY = "tk";
    private static final String REFRESH_TOKEN_KEY = "rk";
    private static final String FIRST_RUN_KEY = "fr";
    private static final String LAST_CHECK_KEY = "lcut";
    private static final String CITY_KEY = "uccy";
    private static final String NETWORKING_KEY = "SEL_NETWORKING";
    private static final String CATEGORY_KEY = "uclh";
    private static final String CATEGORY_EXTRA_KEY = "uclhextra";
    private static final String VIDEO_CATEGORY_KEY = "uclv";
    private static final String AD_SETTING_KEY = "spads";
    private static final String CONTENT_JS_KEY = "CONTENT_JS";
    private static final String APP_STATE_KEY = "APP_STATE";
    private static final String TODAY_SIGN_KEY = "TODAY_SIGN";
    private static final String AD_CONFIG_KEY = "spadcf";
    private static final String SETTINGS_FLAGS_KEY = "spbfs";
    public static final String FLOATING_BOX_KEY = "bwflo";
    public static final String WEB_NAV_KEY = "bwn";
    public static final String WEB_REC_KEY = "bwr";
    public static final String WEB_SEARCH_ENGINE_KEY = "spbse";

    /**
     * Created by the first getInstance call and then reused for the life of the process.
     */
    private static AppPrefs instance;
    private Context appContext = null;
    private SharedPreferences prefs;
    /**
     * One Editor is shared by every setter. Each commit writes whatever puts are pending on it,
     * including puts from another setter that had not yet committed.
     */
    private SharedPreferences.Editor editor;
    /**
     * A null cache means "not loaded yet". While nothing is stored, each call to the matching
     * getter reads preferences again.
     */
    private UserBean cachedUser = null;
    private String cachedToken = null;
    private String cachedRefreshToken = null;
    private List<HotWordsBean> hotWords = null;
    /**
     * Search history keyed by search tab index, most recent keyword first. The built-in default
     * creates only tabs 0 and 2.
     */
    private Map<Integer, List<String>> searchHistory = null;
    private List<MineBean> mineBeans = null;
    private List<CategoryItemBean> categories = null;
    private List<CategoryItemBean> extraCategories = null;
    private List<CategoryItemBean> videoCategories = null;
    /**
     * Weather, update time, retry count and ad load time are held only in memory and are never
     * written to preferences.
     */
    private WeatherInfoBean weatherInfo;
    private long lastUpdateTime = 0;
    private int retryCount = 0;
    private AdSettingBean adSetting;
    private long adLoadTime = 0;
    private String cachedCity = null;
    private String cachedContentJs;
    /**
     * Starts true, so isReady reports true until setReady(false) is called.
     */
    private boolean readyFlag = true;
    private boolean adEnabled = false;
    private boolean dataLoaded = false;
    private boolean pendingSign = false;
    private List<WebNavBean> cachedWebNavList = null;
    private List<WebRecBean> cachedWebRecList = null;
    private List<FloatingBox> floatingBoxes = null;
    private MineFunctionBean mineFunction = null;
    public final static String WEB_SEARCH_KEY = "bws";
    private List<WebSearchBean> cachedWebSearchList = null;
    /**
     * Tab offset and index start at 0 and 1. resetTabState restores exactly these values.
     */
    private int tabOffset = 0;
    private int tabIndex = 1;
    /**
     * Zero means unset. getSessionStart then substitutes the current time.
     */
    public long sessionStart = 0;
    private RedpointsBean redPoints = null;
    private WebSearchBean searchEngine = null;
    /**
     * WeakHashMap lets an entry, with its listener, drop out once its view holder is no longer
     * referenced elsewhere. setDownloadListeners can replace it with a map of any kind.
     */
    private Map<BaseViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

    /**
     * Keeps the application context rather than the caller's, so the static instance does not hold
     * on to a shorter-lived Activity.
     */
    public AppPrefs(Context context) {
        appContext = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The editor is created once here and reused by every setter, instead of calling
        // prefs.edit() per write.
        editor = prefs.edit();
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    // Adds time, signature and token parameters to URLs whose host is one of the configured hosts or a subdomain of one
    public String appendSignParams(String url) {
        // Nothing is added for logged-out users; the URL comes back unchanged.
        if (isLoggedIn()) {
            // Epoch seconds as a decimal string. For example, 1700000000123 ms becomes
            // "1700000000".
            String t = System.currentTimeMillis() / 1000 + "";
            // The MD5 input is time, then token, then uid string, concatenated in that order. Any
            // other order produces a different hash.
            String s = DeviceInfo.md5(t + getToken() + getUser().getUidString());
            boolean inList = false;
            // Stops at the first configured domain that matches; an empty list means no URL is
            // ever signed.
            for (String domain : BrowserConfig.defaultStringList) {
                if (hostMatches(url, domain)) {
                    inList = true;
                    break;
                }
            }
            if (inList) {
                url = url + (url.indexOf("?") > 0 ? "&" : "?") + "t=" + t + "&s=" + s + "&k=" + getToken();
            }
        }
        return url;
    }

    /**
     * Matches a host against a domain case-insensitively, accepting either the exact domain or any
     * subdomain of it. For example, ".Example.com" becomes "example.com" and matches host
     * "news.example.com". It does not match "badexample.com", because the suffix must follow a
     * dot.
     */
    private static boolean hostMatches(String url, String domain) {
        if (url == null || domain == null || domain.isEmpty()) {
            return false;
        }
        // Uri.parse yields no host for scheme-less text such as "example.com/path", so such input
        // never matches.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        // A domain that is only "." is empty after stripping and matches nothing.
        return !d.isEmpty() && (host.equals(d) || host.endsWith("." + d));
    }

    /**
     * Skipped entirely while the BROWSER_NOTHING option is on. Otherwise the keyword moves to the
     * front of that tab's list.
     */
    public void addSearchHistory(int searchTabIndex, String keyWord) {
        if (!getInstance(appContext).isBrowserOptionOn(BrowserTool.BROWSER_NOTHING)) {
            if (searchHistory == null) {
                // Called only to fill the searchHistory field; its return value is not needed
                // here.
                getSearchHistory(searchTabIndex);
            }
            // Removing any earlier equal entry first keeps each keyword in the list once; the new
            // copy then goes to index 0.
            searchHistory.get(searchTabIndex).remove(keyWord);
            searchHistory.get(searchTabIndex).add(0, keyWord);
            // saveSearchHistory trims the tab to 10 entries and persists the whole map.
            saveSearchHistory(searchTabIndex, searchHistory.get(searchTabIndex));
        }
    }

    /**
     * Linear search over the channel list from getAdConfig, using exact string equality. Returns
     * null when no channel matches, including when channel is null.
     */
    public AdSettingChannelBean findAdChannel(String channel) {
        for (AdSettingChannelBean abc : getAdConfig().getChannel()) {
            if (abc.getChannel().equals(channel)) {
                return abc;
            }
        }
        return null;
    }

    public AdSettingBean getAdConfig() {
        return null;
    }

    public long getAdLoadTime() {
        return adLoadTime;
    }

    /**
     * Returns 0 until setInstallTime has been called.
     */
    public long getInstallTime() {
        return prefs.getLong(APP_INSTALL_TIME_KEY, 0);
    }

    /**
     * Read from preferences on every call; an empty string means no city was saved.
     */
    public String getCity() {
        return prefs.getString(CITY_KEY, "");
    }

    /**
     * Stored JSON takes precedence over the built-in default. The default is not persisted until
     * setCategories runs. The returned list is the cache itself, so caller edits change it in
     * memory but not in storage.
     */
    public List<CategoryItemBean> getCategories() {
        if (categories == null) {
            String str = prefs.getString(CATEGORY_KEY, null);
            if (str != null) {
                // The Type obtained from CategoryItemListTypeA is passed as the target type, so
                // the JSON array is parsed into CategoryItemBean elements.
                categories = (List<CategoryItemBean>) JsonUtil.fromJson(str, new CategoryItemListTypeA(this).getType());
            } else {
                // Create default category list
                str = "[{\"name\":\"推荐\",\"category\":\"all\",\"editable\":0},{\"name\":\"要闻\",\"category\":\"politics\",\"editable\":1},{\"name\":\"娱乐\",\"category\":\"entertainment\",\"editable\":1},{\"name\":\"科技\",\"category\":\"tech\",\"editable\":1},{\"name\":\"财经\",\"category\":\"finance\",\"editable\":1},{\"name\":\"军事\",\"category\":\"military\",\"editable\":1},{\"name\":\"体育\",\"category\":\"sports\",\"editable\":1},{\"name\":\"国际\",\"category\":\"world\",\"editable\":1},{\"name\":\"健康\",\"category\":\"health\",\"editable\":1},{\"name\":\"房产\",\"category\":\"house\",\"editable\":1},{\"name\":\"时尚\",\"category\":\"fashion\",\"editable\":1},{\"name\":\"育儿\",\"category\":\"baby\",\"editable\":1},{\"name\":\"汽车\",\"category\":\"car\",\"editable\":1},{\"name\":\"搞笑\",\"category\":\"funny\",\"editable\":1},{\"name\":\"美食\",\"category\":\"food\",\"editable\":1},{\"name\":\"数码\",\"category\":\"digital\",\"editable\":1},{\"name\":\"历史\",\"category\":\"history\",\"editable\":1}]";
                // The default holds 17 entries. Only the first, category "all", has editable 0;
                // every other entry has editable 1.
                categories = (List<CategoryItemBean>) JsonUtil.fromJson(str, new CategoryItemListTypeA(this).getType());
            }
        }
        return categories;
    }

    public List<CategoryItemBean> getExtraCategories() {
        if (extraCategories == null) {
            String str = prefs.getString(CATEGORY_EXTRA_KEY, null);
            if (str != null) {
                extraCategories = (List<CategoryItemBean>) JsonUtil.fromJson(str, new CategoryItemListTypeA(this).getType());
            } else {
                // Create default extra category list
                str = "[{\"name\":\"推荐\",\"category\":\"all\",\"editable\":0},{\"name\":\"要闻\",\"category\":\"politics\",\"editable\":1},{\"name\":\"娱乐\",\"category\":\"entertainment\",\"editable\":1},{\"name\":\"科技\",\"category\":\"tech\",\"editable\":1},{\"name\":\"财经\",\"category\":\"finance\",\"editable\":1},{\"name\":\"军事\",\"category\":\"military\",\"editable\":1},{\"name\":\"体育\",\"category\":\"sports\",\"editable\":1},{\"name\":\"国际\",\"category\":\"world\",\"editable\":1},{\"name\":\"健康\",\"category\":\"health\",\"editable\":1},{\"name\":\"房产\",\"category\":\"house\",\"editable\":1},{\"name\":\"时尚\",\"category\":\"fashion\",\"editable\":1},{\"name\":\"育儿\",\"category\":\"baby\",\"editable\":1},{\"name\":\"汽车\",\"category\":\"car\",\"editable\":1},{\"name\":\"搞笑\",\"category\":\"funny\",\"editable\":1},{\"name\":\"美食\",\"category\":\"food\",\"editable\":1},{\"name\":\"数码\",\"category\":\"digital\",\"editable\":1},{\"name\":\"历史\",\"category\":\"history\",\"editable\":1}]";
                // Parsed separately from the main list, so the two caches never share element
                // objects even though their defaults are identical.
                extraCategories = (List<CategoryItemBean>) JsonUtil.fromJson(str, new CategoryItemListTypeA(this).getType());
            }
        }
        return extraCategories;
    }

    public List<CategoryItemBean> getVideoCategories() {
        if (videoCategories == null) {
            String str = prefs.getString(VIDEO_CATEGORY_KEY, null);
            if (str != null) {
                videoCategories = (List<CategoryItemBean>) JsonUtil.fromJson(str, new CategoryItemListTypeA(this).getType());
            } else {
                // Create default video category list
                str = "[{\"name\":\"音乐\",\"category\":\"v_music\",\"editable\":1},{\"name\":\"影视\",\"category\":\"v_movie\",\"editable\":1},{\"name\":\"综艺\",\"category\":\"v_variety\",\"editable\":1},{\"name\":\"社会\",\"category\":\"v_society\",\"editable\":1},{\"name\":\"农业\",\"category\":\"v_agriculture\",\"editable\":1},{\"name\":\"游戏\",\"category\":\"v_game\",\"editable\":1},{\"name\":\"美食\",\"category\":\"v_food\",\"editable\":1},{\"name\":\"宠物\",\"category\":\"v_pet\",\"editable\":1},{\"name\":\"儿童\",\"category\":\"v_child\",\"editable\":1},{\"name\":\"生活\",\"category\":\"v_life\",\"editable\":1},{\"name\":\"体育\",\"category\":\"v_sports\",\"editable\":1},{\"name\":\"文化\",\"category\":\"v_culture\",\"editable\":1},{\"name\":\"科技\",\"category\":\"v_tech\",\"editable\":1},{\"name\":\"汽车\",\"category\":\"v_car\",\"editable\":1},{\"name\":\"育儿\",\"category\":\"v_baby\",\"editable\":1}]";
                // The video default holds 15 entries. All have editable 1, and every category id
                // starts with "v_".
                videoCategories = (List<CategoryItemBean>) JsonUtil.fromJson(str, new CategoryItemListTypeA(this).getType());
            }
        }
        return videoCategories;
    }

    public WeatherInfoBean getWeatherInfo() {
        return weatherInfo;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Once clearToken runs, the cache is null and the key is removed, so this re-reads preferences
     * and returns null.
     */
    public String getToken() {
        if (cachedToken != null) {
            return cachedToken;
        }
        cachedToken = prefs.getString(TOKEN_KEY, null);
        return cachedToken;
    }

    public String getRefreshToken() {
        if (cachedRefreshToken != null) {
            return cachedRefreshToken;
        }
        cachedRefreshToken = prefs.getString(REFRESH_TOKEN_KEY, null);
        return cachedRefreshToken;
    }

    /**
     * Parsed once from stored JSON. Returns null when no user was ever saved, or after clearUser.
     */
    public UserBean getUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        String userStr = prefs.getString(USER_KEY, null);
        if (userStr != null) {
            cachedUser = JsonUtil.fromJson(userStr, UserBean.class);
        }
        return cachedUser;
    }

    public MineFunctionBean getMineFunction() {
        if (mineFunction == null) {
            String mfStr = prefs.getString(MINE_FUNCTION_KEY, null);
            if (mfStr != null) {
                mineFunction = JsonUtil.fromJson(mfStr, MineFunctionBean.class);
            }
        }
        return mineFunction;
    }

    /**
     * Defaults to true until setFirstRun(false) is committed.
     */
    public boolean isFirstRun() {
        return prefs.getBoolean(FIRST_RUN_KEY, true);
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean b) {
        adEnabled = b;
    }

    /**
     * Needs both a stored user and a non-zero uid. A user object whose uid is 0 counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return getUser() != null && getUser().getUid() != 0;
    }

    /**
     * Defaults to true when never set, as does the notification flag below.
     */
    public boolean isStartupEnabled() {
        return prefs.getBoolean(STARTUP_STATE_KEY, true);
    }

    public boolean isReady() {
        return readyFlag;
    }

    public boolean isNotificationOn() {
        return prefs.getBoolean(NOTIFICATION_KEY, true);
    }

    public boolean isTodaySigned() {
        return prefs.getBoolean(TODAY_SIGN_KEY, false);
    }

    public boolean isPendingSign() {
        return pendingSign;
    }

    public void setPendingSign(boolean b) {
        pendingSign = b;
    }

    /**
     * Persisted immediately; getNetworking returns 0 when this was never called.
     */
    public void setNetworking(int n) {
        editor.putInt(NETWORKING_KEY, n);
        editor.commit();
    }

    public int getNetworking() {
        return prefs.getInt(NETWORKING_KEY, 0);
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /**
     * Compares the millisecond time stored by setLastCheckTime against the current day using
     * TimeUtil.isSameDay. Before any check has been recorded, the stored value is 0.
     */
    public boolean isCheckDue() {
        long last = prefs.getLong(LAST_CHECK_KEY, 0L);
        return !TimeUtil.isSameDay(last);
    }

    public void setFirstRun(boolean b) {
        editor.putBoolean(FIRST_RUN_KEY, b);
        editor.commit();
    }

    public void setAppState(int state) {
        editor.putInt(APP_STATE_KEY, state);
        editor.commit();
    }

    /**
     * Only exactly 1 stores true. Any other value, such as 0 or 2, stores false.
     */
    public void setTodaySigned(int signed) {
        boolean b = signed == 1;
        editor.putBoolean(TODAY_SIGN_KEY, b);
        editor.commit();
    }

    public void setLastCheckTime() {
        editor.putLong(LAST_CHECK_KEY, System.currentTimeMillis());
        editor.commit();
    }

    public void setAdLoadTime(long time) {
        adLoadTime = time;
    }

    /**
     * Updates the cache as well as preferences, so getContentJs returns the new script without
     * re-reading.
     */
    public void setContentJs(String js) {
        cachedContentJs = js;
        editor.putString(CONTENT_JS_KEY, js);
        editor.commit();
    }

    /**
     * A null cache falls through to preferences each time until a script is stored.
     */
    public String getContentJs() {
        if (cachedContentJs != null) {
            return cachedContentJs;
        }
        cachedContentJs = prefs.getString(CONTENT_JS_KEY, null);
        return cachedContentJs;
    }

    /**
     * Writes only to preferences. The cachedCity field is not touched, and getCity reads
     * preferences directly.
     */
    public void setCity(String city) {
        editor.putString(CITY_KEY, city);
        editor.commit();
    }

    public void setStartupEnabled(boolean b) {
        editor.putBoolean(STARTUP_STATE_KEY, b);
        editor.commit();
    }

    public void setReady(boolean b) {
        this.readyFlag = b;
    }

    public void setPushToken(String token) {
        editor.putString(PUSH_DEVICE_TOKEN, token);
        editor.commit();
    }

    public void setNotificationOn(boolean b) {
        editor.putBoolean(NOTIFICATION_KEY, b);
        editor.commit();
    }

    public void setTextSize(int size) {
        editor.putInt(TEXT_SIZE_KEY, size);
        editor.commit();
    }

    /**
     * Defaults to 1 when no size was saved.
     */
    public int getTextSize() {
        return prefs.getInt(TEXT_SIZE_KEY, 1);
    }

    /**
     * Removes the keyword from that tab right away and persists the map. It is the same path
     * removeSearchHistory uses.
     */
    public void resetSearchHistoryLater(int index, String keyWord) {
        if(null==searchHistory){
            getSearchHistory(index);
        }
        searchHistory.get(index).remove(keyWord);
        saveSearchHistory(index, searchHistory.get(index));
    }

    /**
     * Clears both cache fields as well as both stored keys, so the getters cannot return stale
     * values. This runs as two separate commits.
     */
    public void clearToken() {

        cachedToken = null;
        editor.remove(TOKEN_KEY).commit();
        cachedRefreshToken = null;
        editor.remove(REFRESH_TOKEN_KEY).commit();
    }

    public void clearUser() {
        cachedUser = null;
        editor.remove(USER_KEY).commit();
    }

    /**
     * Both tokens are written in one commit, so the stored pair always comes from the same call.
     */
    public void saveToken(String k, String r) {
        cachedToken = k;
        cachedRefreshToken = r;

        editor.putString(TOKEN_KEY, k);
        editor.putString(REFRESH_TOKEN_KEY, r);
        editor.commit();
    }

    /**
     * Stored as Gson JSON, which getUser parses back when the cache is empty.
     */
    public void setUser(UserBean user) {
        cachedUser = user;
        String userStr = new com.google.gson.Gson().toJson(user);

        editor.putString(USER_KEY, userStr);
        editor.commit();
    }

    public void setCategories(List<CategoryItemBean> cbl) {
        // If cbl is the cached list itself, it is kept as it is rather than cleared and refilled.
        if (categories != null && categories != cbl) {
            categories.clear();
            categories.addAll(cbl);
        } else {
            categories = cbl;
        }
        // The persisted JSON comes from cbl. In the in-place branch, the cache holds the same
        // elements as cbl.
        String str = new com.google.gson.Gson().toJson(cbl);

        editor.putString(CATEGORY_KEY, str);
        editor.commit();
    }

    /**
     * Refills the cached list in place so references already given out stay current; passing the
     * cached list itself keeps it as it is.
     */
    public void setExtraCategories(List<CategoryItemBean> cbl) {
        if (extraCategories != null && extraCategories != cbl) {
            extraCategories.clear();
            extraCategories.addAll(cbl);
        } else {
            extraCategories = cbl;
        }
        String str = new com.google.gson.Gson().toJson(cbl);

        editor.putString(CATEGORY_EXTRA_KEY, str);
        editor.commit();
    }

    /**
     * Refills the cached list in place so references already given out stay current; passing the
     * cached list itself keeps it as it is.
     */
    public void setVideoCategories(List<CategoryItemBean> cbl) {
        if (videoCategories != null && videoCategories != cbl) {
            videoCategories.clear();
            videoCategories.addAll(cbl);
        } else {
            videoCategories = cbl;
        }
        String str = new com.google.gson.Gson().toJson(cbl);

        editor.putString(VIDEO_CATEGORY_KEY, str);
        editor.commit();
    }

    public void setWeatherInfo(WeatherInfoBean weatherInfoBean) {
        this.weatherInfo = weatherInfoBean;
    }

    public void setLastUpdateTime(long t) {
        lastUpdateTime = t;
    }

    public void setAdSetting(AdSettingBean s) {
        adSetting = s;
        String jstr = new com.google.gson.Gson().toJson(s);
        editor.putString(AD_SETTING_KEY, jstr);
        editor.commit();
    }

    /**
     * The map is loaded or defaulted once. With the default map, only indexes 0 and 2 have lists;
     * any other index returns null.
     */
    public List<String> getSearchHistory(int searchTabIndex) {
        if (searchHistory == null) {
            String shStr = prefs.getString(SEARCH_HISTORY_KEY, null);
            if (shStr != null) {
                // IntStringListMapType's Type makes the parser produce Integer keys, so lookups by
                // int tab index work after a reload.
                searchHistory = (Map<Integer, List<String>>) JsonUtil.fromJson(shStr, new IntStringListMapType(this).getType());
            } else {
                searchHistory = new HashMap<>();
                searchHistory.put(0, new ArrayList<String>());
                searchHistory.put(2, new ArrayList<String>());
            }
        }
        return searchHistory.get(searchTabIndex);
    }

    /**
     * Works on the cached list for the tab, which is normally the same list getSearchHistory
     * returned. The sh argument matters only when null, in which case that tab is emptied. The map
     * must already be loaded.
     */
    public void saveSearchHistory(int index, List<String> sh) {
        if(null==sh){
            searchHistory.get(index).clear();
        }
        // New keywords go in at index 0, so the oldest entries sit at the end. With 12 entries,
        // subList(10, 12).clear() drops the two oldest.
        if(searchHistory.get(index).size()>10){
            searchHistory.get(index).subList(10, searchHistory.get(index).size()).clear();// cut off 11th and later..
        }
        // Serializes the entire map, so every tab's history is saved together under one key.
        String str = new com.google.gson.Gson().toJson(searchHistory);

        editor.putString(SEARCH_HISTORY_KEY, str);
        editor.commit();
    }

    public void setInstallTime(long time) {
        editor.putLong(APP_INSTALL_TIME_KEY, time);
        editor.commit();
    }

    public void setMineFunction(MineFunctionBean mineFunc) {
        mineFunction = mineFunc;
        String str = new com.google.gson.Gson().toJson(mineFunc);

        editor.putString(MINE_FUNCTION_KEY, str);
        editor.commit();
    }

    /**
     * There is no built-in default; this returns null until a list has been stored.
     */
    public List<MineBean> getMineBeans() {
        if (mineBeans == null) {
            String mbStr = prefs.getString(MINE_LIST_KEY, null);
            if (mbStr != null) {
                mineBeans = (List<MineBean>) JsonUtil.fromJson(mbStr, new MineListType(this).getType());
            }
        }
        return mineBeans;
    }

    /**
     * Refills the cached list in place when one exists; passing that same list keeps it as it
     * is.
     */
    public void setMineBeans(List<MineBean> mineBeans) {
        if (this.mineBeans != null && this.mineBeans != mineBeans) {
            this.mineBeans.clear();
            this.mineBeans.addAll(mineBeans);
        } else {
            this.mineBeans = mineBeans;
        }
        String str = new com.google.gson.Gson().toJson(mineBeans);

        editor.putString(MINE_LIST_KEY, str);
        editor.commit();
    }

    /**
     * Always copies into a list owned by this object, so later changes to the caller's list do not
     * affect the cache, and passing the cached list itself keeps its entries.
     */
    public void setHotWords(List<HotWordsBean> hotWordsList) {
        // The copy is taken before the cache is cleared, because clearing the cache would
        // otherwise empty the input when both are the same list.
        hotWordsList = new ArrayList<>(hotWordsList);
        if (this.hotWords == null) {
            this.hotWords = new ArrayList<>();
        } else {
            hotWords.clear();
        }
        this.hotWords.addAll(hotWordsList);

        // Persists the copy, which matches what the cache now holds.
        editor.putString(HOT_WORDS_KEY, new com.google.gson.Gson().toJson(hotWordsList));
        editor.commit();
    }

    /**
     * Falls back to an empty list held in memory. Nothing is written until setHotWords runs.
     */
    public List<HotWordsBean> getHotWords() {
        if (hotWords == null) {
            String hwStr = prefs.getString(HOT_WORDS_KEY, null);
            if (hwStr != null) {
                hotWords = (List<HotWordsBean>) JsonUtil.fromJson(hwStr, new HotWordsListType(this).getType());
            } else {
                hotWords = new ArrayList<>();
            }
        }
        return hotWords;
    }

    /**
     * Defaults to 1 when setAppState was never called.
     */
    public int getAppState() {
        return prefs.getInt(APP_STATE_KEY, 1);
    }

    public long getRedpointTime() {
        return prefs.getLong(RED_POINT_FIRST_RUN_TIME, 0);
    }

    public void setRedpointTime(long ts) {
        editor.putLong(RED_POINT_FIRST_RUN_TIME, ts);
        editor.commit();
    }

    public void setSessionStart(long time) {
        sessionStart = time;
    }

    /**
     * When unset (0 or negative), this returns the current time, so any elapsed time computed from
     * it is about zero.
     */
    public long getSessionStart() {
        if (sessionStart <= 0) {
            return System.currentTimeMillis();
        }
        return sessionStart;
    }

    /**
     * A null argument is ignored, and both the cache and the stored value keep their previous
     * contents.
     */
    public void setRedPoints(RedpointsBean red) {
        if (red != null) {
            redPoints = red;
            String str = new com.google.gson.Gson().toJson(red);
            editor.putString(RED_POINT_KEY, str);
            editor.commit();
        }
    }

    public RedpointsBean getRedPoints() {
        if (redPoints == null) {
            String str = prefs.getString(RED_POINT_KEY, null);
            if (str != null) {
                redPoints = JsonUtil.fromJson(str, RedpointsBean.class);
            }
        }
        return redPoints;
    }

    /**
     * Returns an empty string when no push token was saved.
     */
    public String getPushToken() {
        return prefs.getString(PUSH_DEVICE_TOKEN, "");
    }

    /**
     * Stored JSON is used as it was saved. Only the 4-entry built-in default has its icon names
     * turned into resource URIs here, and that default is not persisted until setWebNavList runs.
     */
    public List<WebNavBean> getWebNavList() {
        if (null == cachedWebNavList) {
            String shStr = prefs.getString(WEB_NAV_KEY, null);
            if (shStr != null) {
                cachedWebNavList = (List<WebNavBean>) JsonUtil.fromJson(shStr, new WebNavListTypeA(this).getType());
            } else {
                String web_nav_init = "[" +
                        "{" +
                        "\"icon\":\"nav_software\"," +
                        "\"name\":\"软件\"," +
                        "\"url\":\"http://market.example/app/list/catesoft\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"nav_video\"," +
                        "\"name\":\"视频\"," +
                        "\"url\":\"https://m.baidu.com/from=BAIDU_FROM_ID/s?word=视频\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"nav_read\"," +
                        "\"name\":\"看书\"," +
                        "\"url\":\"https://m.baidu.com/from=BAIDU_FROM_ID/s?word=小说\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"nav_game\"," +
                        "\"name\":\"游戏\"," +
                        "\"url\":\"http://market.example/app/list/categame\"" +
                        "}" +
                        "]";

                cachedWebNavList = (List<WebNavBean>) JsonUtil.fromJson(web_nav_init, new WebNavListTypeA(this).getType());
                for (WebNavBean nav : cachedWebNavList) {
                    // Each icon name is replaced in place by a URI for the mipmap resource of that
                    // name.
                    nav.setIcon(resolveResourceUri(appContext, nav.getIcon(), "mipmap"));
                }
            }

        }

        return cachedWebNavList;
    }

    // Builds an android.resource:// URI for the resource with the given name and type
    private String resolveResourceUri(Context context, String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        return "android.resource://" + context.getPackageName() + "/" + id;
    }

    /**
     * The cache is always replaced. Preferences are written only when the new list's JSON differs
     * from the old cache's JSON, and the return value reports whether a write happened. If the
     * cache was never loaded, Gson renders it as "null", so any non-null list counts as a change.
     */
    public boolean setWebNavList(List<WebNavBean> web_nav_list) {
        String newStr = new com.google.gson.Gson().toJson(web_nav_list);
        String oldStr = new com.google.gson.Gson().toJson(cachedWebNavList);
        cachedWebNavList = web_nav_list;
        if (!newStr.equals(oldStr)) {
            editor.putString(WEB_NAV_KEY, newStr);
            editor.commit();
            // Logs the change marker and then both the new and the previous JSON.
            FileLogger.logVerbose("mydebug", "setWebNavList change");
            FileLogger.logVerbose("mydebug", newStr);
            FileLogger.logVerbose("mydebug", oldStr);
            return true;
        }
        FileLogger.logVerbose("mydebug", "setWebNavList not change");
        return false;
    }

    /**
     * Same lazy-load pattern as getWebNavList, with a built-in default of 14 recommended sites.
     */
    public List<WebRecBean> getWebRecList() {
        if (null == cachedWebRecList) {
            String shStr = prefs.getString(WEB_REC_KEY, null);
            if (shStr != null) {
                cachedWebRecList = (List<WebRecBean>) JsonUtil.fromJson(shStr, new WebRecListTypeA(this).getType());
            } else {
                String web_rec_init = "[" +
                        "{" +
                        "\"icon\":\"ic_nav_baidu\"," +
                        "\"name\":\"百度\"," +
                        "\"url\":\"http://m.baidu.com/?from=BAIDU_FROM_ID\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_sougou\"," +
                        "\"name\":\"搜狗\"," +
                        "\"url\":\"http://wap.sogou.com/web/sl?bid=SOGOU_BID\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_shenma\"," +
                        "\"name\":\"神马\"," +
                        "\"url\":\"https://yz.m.sm.cn/s?from=SHENMA_FROM_ID\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_tianmao\"," +
                        "\"name\":\"天猫\"," +
                        "\"url\":\"https://www.tmall.com/?from=m\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_taobao\"," +
                        "\"name\":\"淘宝\"," +
                        "\"url\":\"https://m.taobao.com/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_jingdong\"," +
                        "\"name\":\"京东\"," +
                        "\"url\":\"https://m.jd.com/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_youku\"," +
                        "\"name\":\"优酷\"," +
                        "\"url\":\"https://m.youku.com/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_aiqiyi\"," +
                        "\"name\":\"爱奇艺\"," +
                        "\"url\":\"https://m.iqiyi.com/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_58\"," +
                        "\"name\":\"58同城\"," +
                        "\"url\":\"https://m.58.com/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_xiecheng\"," +
                        "\"name\":\"携程\"," +
                        "\"url\":\"https://m.ctrip.com/html5/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_weibo\"," +
                        "\"name\":\"微博\"," +
                        "\"url\":\"https://m.weibo.cn/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_qichezhijia\"," +
                        "\"name\":\"汽车之家\"," +
                        "\"url\":\"https://m.autohome.com.cn/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_tengxunshipin\"," +
                        "\"name\":\"腾讯视频\"," +
                        "\"url\":\"https://m.v.qq.com/\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_suning\"," +
                        "\"name\":\"苏宁\"," +
                        "\"url\":\"https://m.suning.com/\"" +
                        "}" +
                        "]";

                cachedWebRecList = (List<WebRecBean>) JsonUtil.fromJson(web_rec_init, new WebRecListTypeA(this).getType());
                for (WebRecBean rec : cachedWebRecList) {
                    rec.setIcon(resolveResourceUri(appContext, rec.getIcon(), "mipmap"));
                }
            }

        }

        return cachedWebRecList;
    }

    /**
     * Follows the compare-then-write pattern of setWebNavList and returns true only when the
     * stored JSON changed.
     */
    public boolean setWebRecList(List<WebRecBean> web_rec_list) {
        String newStr = new com.google.gson.Gson().toJson(web_rec_list);
        String oldStr = new com.google.gson.Gson().toJson(cachedWebRecList);
        cachedWebRecList = web_rec_list;
        if (!newStr.equals(oldStr)) {
            editor.putString(WEB_REC_KEY, newStr);
            editor.commit();
            FileLogger.logVerbose("mydebug", "setWebRecList change");
            FileLogger.logVerbose("mydebug", newStr);
            FileLogger.logVerbose("mydebug", oldStr);
            return true;
        }
        FileLogger.logVerbose("mydebug", "setWebRecList not change");
        return false;
    }

    /**
     * Each option is stored under its enum constant's name() and defaults to false. Constants
     * outside these four cases return false. Passing null makes the switch throw
     * NullPointerException.
     */
    public boolean isBrowserOptionOn(BrowserTool str) {
        switch (str) {
            case BROWSER_FAST:
                return prefs.getBoolean(str.name(), false);
            case BROWSER_NO_PICUTURE:
                return prefs.getBoolean(str.name(), false);
            case BROWSER_FULL_SCREEN:
                return prefs.getBoolean(str.name(), false);
            case BROWSER_NOTHING:
                    return prefs.getBoolean(str.name(), false);
        }
        return false;
    }

    /**
     * For constants outside the four cases nothing is put, but the commit still runs and flushes
     * any pending edits.
     */
    public void setBrowserOption(BrowserTool str, boolean data) {

        switch (str) {

            case BROWSER_FAST:
                editor.putBoolean(str.name(), data);
                break;

            case BROWSER_NO_PICUTURE:
                editor.putBoolean(str.name(), data);
                break;

            case BROWSER_FULL_SCREEN:
                editor.putBoolean(str.name(), data);
                break;
            case BROWSER_NOTHING:
                editor.putBoolean(str.name(), data);
        }
        editor.commit();
    }

    /**
     * The built-in default has 4 engines. Their URLs contain a {keyword} placeholder for the
     * search text.
     */
    public List<WebSearchBean> getWebSearchList() {
        if (null == cachedWebSearchList) {
            String shStr = prefs.getString(WEB_SEARCH_KEY, null);
            if (shStr != null) {
                cachedWebSearchList = (List<WebSearchBean>) JsonUtil.fromJson(shStr, new WebSearchListTypeA(this).getType());
            } else {
                String web_search_init = "[" +
                        "{" +
                        "\"icon\":\"ic_nav_baidu\"," +
                        "\"name\":\"百度\"," +
                        "\"url\":\"https://m.baidu.com/from=BAIDU_FROM_ID/s?word={keyword}\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_sougou\"," +
                        "\"name\":\"搜狗\"," +
                        "\"url\":\"http://wap.sogou.com/web/sl?bid=SOGOU_BID&keyword={keyword}\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_shenma\"," +
                        "\"name\":\"神马\"," +
                        "\"url\":\"https://yz.m.sm.cn/s?from=SHENMA_FROM_ID&q={keyword}\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_360\"," +
                        "\"name\":\"360搜索\"," +
                        "\"url\":\"https://m.so.com/s?q={keyword}\"" +
                        "}" +
                        "]";

                cachedWebSearchList = (List<WebSearchBean>) JsonUtil.fromJson(web_search_init, new WebSearchListTypeA(this).getType());
                for (WebSearchBean nav : cachedWebSearchList) {
                    nav.setIcon(resolveResourceUri(appContext, nav.getIcon(), "mipmap"));
                }
            }

        }

        return cachedWebSearchList;
    }

    /**
     * Uses the same JSON-diff write as the other list setters; the cache is replaced whether or
     * not anything is written.
     */
    public boolean setWebSearchList(List<WebSearchBean> web_search_list) {
        String newStr = new com.google.gson.Gson().toJson(web_search_list);
        String oldStr = new com.google.gson.Gson().toJson(cachedWebSearchList);
        cachedWebSearchList = web_search_list;
        if (!newStr.equals(oldStr)) {
            editor.putString(WEB_SEARCH_KEY, newStr);
            editor.commit();
            FileLogger.logVerbose("mydebug", "setWebSeaList change");
            FileLogger.logVerbose("mydebug", newStr);
            FileLogger.logVerbose("mydebug", oldStr);
            return true;
        } else {
            FileLogger.logVerbose("mydebug", "setWebSeaList not change");
        }
        return false;
    }

    /**
     * Returns null until boxes have been stored; there is no built-in default.
     */
    public List<FloatingBox> getFloatingBoxes() {
        if (floatingBoxes == null) {
            String fbStr = prefs.getString(FLOATING_BOX_KEY, null);
            if (fbStr != null) {
                floatingBoxes = (List<FloatingBox>) JsonUtil.fromJson(fbStr, new FloatingBoxListType(this).getType());
            }
        }
        return floatingBoxes;
    }

    public void setFloatingBoxes(List<FloatingBox> fbl) {
        this.floatingBoxes = fbl;
        String str = new com.google.gson.Gson().toJson(fbl);

        editor.putString(FLOATING_BOX_KEY, str);
        editor.commit();
    }

    public int getTabOffset() {
        return tabOffset;
    }

    public void setTabOffset(int offset) {
        tabOffset = offset;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    public void resetTabState() {
        tabIndex = 1;
        tabOffset = 0;
    }

    /**
     * The raw URL is Base64-encoded from its platform-default-charset bytes, without line breaks.
     * The signature comes from the native helper over uid, time and encoded URL, concatenated in
     * that order. Logged-out users get uid "0".
     */
    public String buildShareUrl(String rawUrl) {
        String timeString = System.currentTimeMillis() / 1000 + "";
        String l = Base64.encodeToString(rawUrl.getBytes(), Base64.NO_WRAP);
        String a = JniUtil.getInstance().getKeyFromJNI();
        String idString = isLoggedIn() ? getUser().getUidString() : "0";
        String s1 = idString + timeString + l;
        String s = JniUtil.getInstance().getSignFromJNI(s1);

        // The uid appears both in the path and inside the signed string, so the path and the
        // signature always agree.
        return "http://browser.example/share/" + idString + "?app=br&platform=android&a=" + a + "&l=" + l + "&t=" + timeString + "&s=" + s;
    }

    /**
     * A stored single engine takes precedence. Otherwise the first entry of the built-in engine
     * list is used, and it is not persisted until setCurrentSearchEngine runs.
     */
    public WebSearchBean getSearchEngine() {
        if (searchEngine == null) {
            String searchString = prefs.getString(WEB_SEARCH_ENGINE_KEY, null);
            if (searchString != null) {
                searchEngine = JsonUtil.fromJson(searchString, WebSearchBean.class);
            } else {
                String string = "[" +
                        "{" +
                        "\"icon\":\"ic_nav_baidu\"," +
                        "\"name\":\"百度\"," +
                        "\"url\":\"https://m.baidu.com/from=BAIDU_FROM_ID/s?word={keyword}\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_sougou\"," +
                        "\"name\":\"搜狗\"," +
                        "\"url\":\"http://wap.sogou.com/web/sl?bid=SOGOU_BID&keyword={keyword}\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_shenma\"," +
                        "\"name\":\"神马\"," +
                        "\"url\":\"https://yz.m.sm.cn/s?from=SHENMA_FROM_ID&q={keyword}\"" +
                        "}," +
                        "{" +
                        "\"icon\":\"ic_nav_360\"," +
                        "\"name\":\"360搜索\"," +
                        "\"url\":\"https://m.so.com/s?q={keyword}\"" +
                        "}" +
                        "]";
                // index 0 of the 4-entry default list becomes the current engine.
                searchEngine = ((List<WebSearchBean>) JsonUtil.fromJson(string, new WebSearchListTypeA(this).getType())).get(0);
            }
        }
        return searchEngine;
    }

    /**
     * Unlike the list setters, the cache changes only when the JSON differs. Equal JSON leaves the
     * old object in place and returns false.
     */
    public boolean setCurrentSearchEngine(WebSearchBean set) {
        String newStr = new com.google.gson.Gson().toJson(set);
        String oldStr = new com.google.gson.Gson().toJson(searchEngine);
        if (!newStr.equals(oldStr)) {
            searchEngine = set;
            editor.putString(WEB_SEARCH_ENGINE_KEY, newStr);
            editor.commit();
            FileLogger.logVerbose("mydebug", "setCurrent_search_engines change");
            FileLogger.logVerbose("mydebug", newStr);
            FileLogger.logVerbose("mydebug", oldStr);
            return true;
        }
        FileLogger.logVerbose("mydebug", "setCurrent_search_engines not change");
        return false;
    }

    /**
     * Returns the live map, so callers add and remove entries directly.
     */
    public Map<BaseViewHolder, TTAppDownloadListener> getDownloadListeners() {
        return downloadListeners;
    }

    public void setDownloadListeners(Map<BaseViewHolder, TTAppDownloadListener> mapView) {
        downloadListeners = mapView;
    }

    /**
     * Loaded once from the JSON written by setAdSetting; returns null when none was stored.
     */
    public AdSettingBean getAdSetting() {
        if (adSetting == null) {
            String str = prefs.getString(AD_SETTING_KEY, null);
            if (str != null) {
                adSetting = JsonUtil.fromJson(str, AdSettingBean.class);
            }
        }
        return adSetting;
    }

    /**
     * isEnabled and setEnabled pass straight through to the browser-option methods above.
     */
    public boolean isEnabled(BrowserTool tool) { return isBrowserOptionOn(tool); }

    public void setEnabled(BrowserTool tool, boolean on) { setBrowserOption(tool, on); }

    /**
     * Delegates to resetSearchHistoryLater, which removes the keyword and persists at once.
     */
    public void removeSearchHistory(int index, String keyWord) { resetSearchHistoryLater(index, keyWord); }

    /**
     * Each call builds a new signed URL with the current time, so repeated calls give different t
     * and s values.
     */
    public String getShareUrl(String rawUrl) { return buildShareUrl(rawUrl); }
}
