/*
 * Drives the browser's home screen: a collapsible header holding a rotating recommendation pager,
 * a grid of navigation sites, weather and a search bar, above a tab strip and a ViewPager of
 * category pages. initView loads the nav, recommendation and category lists from AppPrefs, builds
 * the adapters around those same list objects and registers for EventBus. onLazyInitView then
 * attaches the pager and hooks the header behavior, whose collapse, expand and scroll callbacks
 * record state in AppPrefs as tab index and tab offset. Most later updates arrive as EventBus
 * events, which refill the shared lists in place and notify the adapters, or read the stored state
 * to decide whether to expand, collapse or post follow-up HomePageEvents. Most clicks open
 * BrowserAcitivity with FLAG_ACTIVITY_REORDER_TO_FRONT or start detail fragments.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.activity.CaptureActivity;
import com.jude.rollviewpager.RollPagerView;
import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.BrowserConfig;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.share.CodeBean;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.IntPair;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.FloatingBox;
import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;
import com.tornenor.wuxian.browser.model.http.response.data.BrowserInitData;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.DateUtils;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;
import com.tornenor.wuxian.browser.prefs.RegexUtil;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.adapter.HomeHeaderRecommendAdapter;
import com.tornenor.wuxian.browser.view.adapter.InfoListPagerFragmentAdapter;
import com.tornenor.wuxian.browser.view.adapter.WebNavGridAdapter;
import com.tornenor.wuxian.browser.view.behavior.HomeHeaderPagerBehavior;
import com.tornenor.wuxian.browser.view.fragment.detail.CategoryFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.SearchFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WeatherFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WebFragment;
import com.tornenor.wuxian.browser.view.widget.CustomColorPointHintView;
import com.tornenor.wuxian.browser.view.widget.FixedViewPager;
import com.talreren.weatherlib.bean.WeatherInfoBean;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeHeaderPagerBehavior.PagerStateListener,
        AdapterView.OnItemClickListener, HomeHeaderRecommendAdapter.OnRecommendClickListener, WebNavGridAdapter.WebNavItemListener {
    /**
     * onCollapsed and onExpanded write these into AppPrefs as the tab index, and
     * parseHomePageEvent and parseTabSelect compare the stored value against them to tell whether
     * the header is expanded.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int SHOW_STATE_HIDDEN = 0;
    public static final int SHOW_STATE_VISIBLE = 1;
    /**
     * startQrScan passes this through getActivity(), so the result comes back to the host
     * activity's onActivityResult rather than to this fragment's.
     */
    public static final int REQUEST_CODE_QR_SCAN = 12;
    public static final String CATE_CHANGE_TAG = "HomeFragment.CATE_CHANGE_TAG";
    public static final String ALL_CATE_CHANGE_TAG = "HomeFragment.ALL_CATE_CHANGE_TAG";
    public static final String ON_RESULT_CODE_QR_SCAN_TAG = "ON_RESULT_CODE_QR_SCAN_TAG";
    public static final String HOT_WORDS_TAG = "HomeFragment.HOT_WORDS_TAG";
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rpv_home_recommed)
    RollPagerView rpv_home_recommed;
    @BindView(R.id.gv_home_nav)
    GridView gv_home_nav;
    @BindView(R.id.tv_temper)
    TextView tv_temper;
    @BindView(R.id.tv_temper_symbol)
    TextView tv_temper_symbol;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_time_type)
    TextView tv_time_type;
    @BindView(R.id.sdv_floating_box)
    SimpleDraweeView sdv_floating_box;
    @BindView(R.id.rl_header_search)
    RelativeLayout rl_header_search;

    private HomeHeaderRecommendAdapter recommendAdapter;
    private WebNavGridAdapter navAdapter;
    private HomeHeaderPagerBehavior headerBehavior;
    /**
     * navList, recList and categoryList are the same list objects passed to the adapters'
     * constructors. Handlers clear and addAll them in place instead of reassigning, then call
     * notifyDataSetChanged.
     */
    private List<WebNavBean> navList;
    private List<WebRecBean> recList;
    private InfoListPagerFragmentAdapter pagerAdapter;
    List<CategoryItemBean> categoryList;

    public HomeFragment() {
    }

    /**
     * The arguments are an empty Bundle, and nothing is read back from them in this class.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This needs navList and recList loaded first, which is why initView calls it last. The grid
     * gets one column per site up to six: 4 sites give 4 columns, and 9 sites give 6 columns in
     * two rows. A null or empty list leaves the layout's column count untouched.
     */
    private void setupHomeViews() {
        recommendAdapter = new HomeHeaderRecommendAdapter(getContext(), recList, this);
        rpv_home_recommed.setHintView(new CustomColorPointHintView(mContext, mContext.getResources().getColor(R.color.head_nav_hint_focus),
                mContext.getResources().getColor(R.color.head_nav_hint_normal), 6));
        // The dot indicator is lifted 12dp above the bottom edge, converted to pixels for the
        // current screen density.
        rpv_home_recommed.setHintPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 12.0F));
        rpv_home_recommed.setAdapter(recommendAdapter);
        if(navList != null && navList.size() > 0) {
            // 改变GridView的列
            if(navList.size() >= 6) {
                gv_home_nav.setNumColumns(6);
            } else {
                gv_home_nav.setNumColumns(navList.size());
            }
        }
        navAdapter = new WebNavGridAdapter(getContext(), navList, this);
        gv_home_nav.setAdapter(navAdapter);
        gv_home_nav.setOnItemClickListener(this);

    }

    /**
     * post() queues the adjuster on the tab view's message queue, so it runs after initView
     * returns instead of during it.
     */
    private void adjustTabPadding() {
        mTab.post(new TabPaddingAdjuster(this));
    }

    /**
     * The scanned text does not come back here directly; this fragment only acts on it when it
     * arrives as an ON_RESULT_CODE_QR_SCAN_TAG event in onQRCodeResult.
     */
    final void startQrScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_CODE_QR_SCAN);
    }


    /**
     * Stores the category of the entry at index on MultiWindowManager's current window. A null or
     * empty categoryList leaves the window unchanged.
     */
    final void selectCategory(int index) {
        if (categoryList != null && categoryList.size() > 0 && categoryList.size() >= index) {
            MultiWindowManager multiWindowManager = MultiWindowManager.getInstance(mContext);
            multiWindowManager.getCurrentWindow().setCategory(categoryList.get(index).getCategory());
        }
    }

    /**
     * Only code 1000 is handled, and its message is category JSON parsed with Gson. The list is
     * replaced only when the default category list is non-empty, so an empty response keeps the
     * current tabs instead of blanking the pager.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = ALL_CATE_CHANGE_TAG)
    private void onAllCategoryChange(final CodeBean codeBean) {
        if (codeBean.getCode() == 1000) {
            CategoryBean categoryBean = new com.google.gson.Gson().fromJson(codeBean.getMessage(), CategoryBean.class);
            if (categoryBean != null && categoryBean.getNews() != null) {
                if (categoryBean.getNews().getDefaultX() != null && categoryBean.getNews().getDefaultX().size() > 0) {
                    categoryList.clear();
                    categoryList.addAll(categoryBean.getNews().getDefaultX());
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * categoryList.indexOf uses equals, so an item not in the list gives -1 and the current page
     * stays. The WebPageEvent(80) is posted on the WebPageFragment.WEBPAGE_TAG tag whenever item
     * is non-null.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = CATE_CHANGE_TAG)
    private void onCategoryChange(CategoryItemBean item) {
        if (item != null) {
            pagerAdapter.notifyDataSetChanged();
            int index = categoryList.indexOf(item);
            if (index >= 0) {
                mViewPager.setCurrentItem(index);
            }
            EventBus.getDefault().post(new WebPageEvent(80), "WebPageFragment.WEBPAGE_TAG");
        }
    }

    /**
     * The posted string itself is ignored; the hint text comes from the first hot word stored in
     * AppPrefs.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = HOT_WORDS_TAG)
    private void onHotWords(String string) {
        HotWordsBean word = AppPrefs.getInstance(mContext).getHotWords().get(0);
        tv_search.setText(String.format(getString(R.string.format_search), word.getWord()));
    }

    /**
     * Any exception from a missing field or an empty forecast list is caught and printed. Views
     * set before the failure keep their new values, and later ones keep their old values.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WEATHER_TAG")
    private void onParseWeather(WeatherInfoBean weather) {
        try {
            tv_province.setText(weather.getCity());
            tv_temper.setText(weather.getWendu());
            tv_temper_symbol.setVisibility(View.VISIBLE);
            Date now = new Date(System.currentTimeMillis());
            // Before 18:00 local time the first forecast entry's day type is shown, and from 18:00
            // on its night type. At 17:59 getHours() is 17, so day is used; at 18:05 it is 18, so
            // night is used.
            if(now.getHours() < 18) {
                tv_weather.setText(weather.getForecast().getWeather().get(0).getDay().getType());
            } else {
                tv_weather.setText(weather.getForecast().getWeather().get(0).getNight().getType());
            }
            tv_time_type.setText(DateUtils.getTimeOfDay());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = ON_RESULT_CODE_QR_SCAN_TAG)
    private void onQRCodeResult(String result) {
        openUrlOrSearch(result);
    }

    /**
     * Returns true after launching BrowserAcitivity, and false for an empty string, which is
     * neither stored nor opened. Non-empty input is added to search history at position 0 before
     * it is classified.
     */
    private boolean openUrlOrSearch(final String urlOrQuery) {
        String url = urlOrQuery;
        if (urlOrQuery.length() > 0) {
            AppPrefs.getInstance(mContext).addSearchHistory(0, urlOrQuery);
            // A host-like string needs a dot and a 2 to 5 letter suffix. example.com fits this
            // pattern, while a single word such as news does not and falls through to the search
            // engine.
            String urlMatcher = "^(((http|https)?://)?)?(.*:.*@)?[a-z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[a-z]{2,5}"
                    + "(:[0-9]{1,5})?((\\/|\\?).*)?"
                    + "(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?$";
            String IPMatcher = "((http|https)://)?((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d"
                    + "|((1\\d{2})|([1-9]?\\d)))(:\\d{0,5})?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?";
            // 既不是网址也不是IP时, 用搜索引擎搜索
            if (!RegexUtil.matches(urlMatcher, urlOrQuery) && !RegexUtil.matches(IPMatcher, urlOrQuery)) {
                // The {keyword} placeholder in the engine's URL template is replaced with the raw
                // input, so news becomes the template with news in that spot.
                url = AppPrefs.getInstance(mContext).getSearchEngine().getUrl().replace("{keyword}", urlOrQuery);
            } else {
                if (!urlOrQuery.startsWith("http") && !urlOrQuery.startsWith("HTTP")) {
                    url = "http://" + urlOrQuery;
                }
            }

            Intent webpage = new Intent(mContext, BrowserAcitivity.class);
            webpage.putExtra("url", url);
            webpage.putExtra("title", url);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing BrowserAcitivity instance in the
            // task to the front instead of stacking a new one.
            webpage.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(webpage);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Dispatches on the HomePageEvent type. Cases 1 and 9 use headerBehavior, which is only set in
     * onLazyInitView. They act only when the stored tab offset is 0, meaning after onScrollStopped
     * and not during a header scroll.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseHomePageEvent(HomePageEvent event) {
        FileLogger.logVerbose("mytest", "parseHomePageEvent:" + event.getType());
        switch (event.getType()) {
            case 1:
                if (AppPrefs.getInstance(mContext).getTabOffset() == 0) {
                    headerBehavior.expand();
                    mViewPager.setCurrentItem(0);
                    EventBus.getDefault().post(new HomePageEvent(5));
                }
                break;
            case 9:
                // Collapses only when the stored tab index is STATE_OPENED, that is, while the
                // header is expanded.
                if (AppPrefs.getInstance(mContext).getTabIndex() == 1 && AppPrefs.getInstance(mContext).getTabOffset() == 0) {
                    headerBehavior.collapse();
                }
                break;
            case 7:
                // Refills the recommendation and nav lists in place from the init JSON. The column
                // cap here is five, where setupHomeViews uses six: 7 sites give 5 columns, and 3
                // give 3.
                BrowserInitData initData = JsonUtil.fromJson(event.getData(), BrowserInitData.class);
                recList.clear();
                recList.addAll(initData.getWeb_rec());
                recommendAdapter.notifyDataSetChanged();
                navList.clear();
                navList.addAll(initData.getWeb_nav());
                if(navList != null && navList.size() > 0) {
                    // 改变GridView的列
                    if(navList.size() >= 5) {
                        gv_home_nav.setNumColumns(5);
                    } else {
                        gv_home_nav.setNumColumns(navList.size());
                    }
                }
                navAdapter.notifyDataSetChanged();
                gv_home_nav.deferNotifyDataSetChanged();
                List<FloatingBox> floatingBoxes = initData.getFloating_box();
                // Only the first floating box is shown. While it is visible the time-of-day label
                // is hidden, and with no boxes the label comes back.
                if(floatingBoxes != null && floatingBoxes.size() > 0) {
                    sdv_floating_box.setVisibility(View.VISIBLE);
                    h.g.a.a.d_2.a().a(sdv_floating_box, floatingBoxes.get(0).getImageUrl());
                    tv_time_type.setVisibility(View.GONE);
                } else {
                    sdv_floating_box.setVisibility(View.GONE);
                    tv_time_type.setVisibility(View.VISIBLE);
                }
                break;
            case 16:
                // Selects the tab whose category equals the event data; with no match postion
                // stays 0, so the first tab is selected. For a list [a, b, c] with data c, the
                // loop stops at i = 2.
                List<CategoryItemBean> childList = categoryList;
                int postion = 0;

                for (int i = 0; i < childList.size(); i++) {
                    if (childList.get(i).getCategory().equals(event.getData())) {
                        postion = i;
                        break;
                    }
                }
                mTab.getTabAt(postion).select();
                break;
            default:
                break;
        }
    }

    /**
     * Posts HomePageEvent(4) only for the pair (1, 0), and only while the header is collapsed (tab
     * index STATE_CLOSED) and not mid-scroll (tab offset 0). Any other pair is just logged.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseTabSelect(IntPair event) {
        FileLogger.logVerbose("mydebug parseTabReselect", "" + event.getFirst() + " " + event.getSecond()
                + " " + AppPrefs.getInstance(mContext).getTabIndex() + " " + AppPrefs.getInstance(mContext).getTabOffset());
        if (event.getFirst() == 1 && event.getSecond() == 0) {
            FileLogger.logVerbose("mydebug", "event_refresh send");
            if (AppPrefs.getInstance(mContext).getTabIndex() == 0 && AppPrefs.getInstance(mContext).getTabOffset() == 0) {
                EventBus.getDefault().post(new HomePageEvent(4));
            }
        }
    }

    /**
     * Resets to 0 the scroll flag that onScrollStarted set to 1, which lets the header-related
     * handlers act again.
     */
    @Override
    public void onScrollStopped() {
        FileLogger.logVerbose("mydebug onScrollStop");
        AppPrefs.getInstance(mContext).setTabOffset(0);
    }

    /**
     * Refreshes the search hint each time the fragment becomes visible. The size guard means an
     * empty hot word list leaves the existing text.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (AppPrefs.getInstance(mContext).getHotWords().size() > 0) {
            HotWordsBean word = AppPrefs.getInstance(mContext).getHotWords().get(0);
            tv_search.setText(String.format(getString(R.string.format_search), word.getWord()));
        }
    }

    /**
     * The same six ids get click listeners in HomeFragment_ViewBinding.
     */
    @OnClick({R.id.tv_search, R.id.ll_search_qr, R.id.ll_search, R.id.iv_add_category, R.id.sdv_floating_box, R.id.ll_weather})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weather:
                // The weather screen opens only once weather info has been stored; otherwise the
                // click does nothing.
                if(AppPrefs.getInstance(mContext).getWeatherInfo() != null) {
                    startFragment(new WeatherFragment());
                    EventTracker.getInstance(mContext).trackHomeWeather();
                }
                break;
            case R.id.tv_search:
            case R.id.ll_search:
                startFragment(SearchFragment.newInstance(0));
                EventTracker.getInstance(mContext).trackHomeSearch();
                break;
            case R.id.ll_search_qr:
                new h.m.a.h_2(getActivity()).c("android.permission.CAMERA").subscribe(new CameraReadSubscriber(this));
                break;
            case R.id.iv_add_category:
                startFragment(new CategoryFragment(), R.anim.v_fragment_enter, R.anim.v_fragment_pop_exit,
                        R.anim.v_fragment_pop_enter, R.anim.v_fragment_exit);
                break;
            case R.id.sdv_floating_box:
                // The boxes are read from AppPrefs rather than from the init event, and only the
                // first is acted on. Type 0 is only tracked, type 1 opens its url in
                // BrowserAcitivity, and type 2 opens its link in a WebFragment only when logged
                // in; any other type is ignored.
                List<FloatingBox> floatingBoxes = AppPrefs.getInstance(mContext).getFloatingBoxes();
                if(floatingBoxes != null && floatingBoxes.size() > 0) {
                    FloatingBox box = floatingBoxes.get(0);
                    if(box.getType() == 0) {//应用
                        EventTracker.getInstance(mContext).trackHomeOrnament("应用");
                    } else if(box.getType() == 1) {//浏览器
                        Intent webpage = new Intent(mContext, BrowserAcitivity.class);
                        webpage.putExtra("url", box.getUrl());
                        webpage.putExtra("title", box.getTitle());
                        webpage.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        getActivity().startActivity(webpage);
                        EventTracker.getInstance(mContext).trackHomeOrnament("浏览器");
                    } else if(box.getType() == 2) {//Web页面
                        if(AppPrefs.getInstance(mContext).isLoggedIn()) {
                            startFragment(WebFragment.newInstanceWithUrl(box.getLink(mContext)));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus stops delivering events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only logs the tapped site's title.
        WebNavBean webNavBean = navAdapter.getItem(position);
        FileLogger.logVerbose("mydebug", "homeHeaderNav click:" + webNavBean.getTitle());
    }

    @Override
    public void onCollapsed() {
        FileLogger.logVerbose("mydebug onPagerClosed");
        rl_header_search.setClickable(true);
        setViewPagerScrollable(mViewPager, true);
        AppPrefs.getInstance(mContext).setTabIndex(STATE_CLOSED);
        EventBus.getDefault().post(new HomePageEvent(3));
    }

    @Override
    public void onExpanded() {
        FileLogger.logVerbose("mydebug onPagerOpened");
        rl_header_search.setClickable(false);
        setViewPagerScrollable(mViewPager, false);
        AppPrefs.getInstance(mContext).setTabIndex(STATE_OPENED);
        EventBus.getDefault().post(new HomePageEvent(2));
    }

    @Override
    public void onScrollStarted() {
        FileLogger.logVerbose("mydebug onScrollStart");
        AppPrefs.getInstance(mContext).setTabOffset(1);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
        mTab.setupWithViewPager(mViewPager);
        AppPrefs.getInstance(mContext).isStartupEnabled();
        mTab.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        headerBehavior = (HomeHeaderPagerBehavior) ((CoordinatorLayout.LayoutParams) ButterKnife.findById(getView(), R.id.header_layout).getLayoutParams()).getBehavior();
        headerBehavior.setPagerStateListener(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
        adjustTabPadding();
        navList = AppPrefs.getInstance(mContext).getWebNavList();
        recList = AppPrefs.getInstance(mContext).getWebRecList();
        categoryList = AppPrefs.getInstance(mContext).getCategories();
        pagerAdapter = new InfoListPagerFragmentAdapter(getChildFragmentManager(), 1, categoryList);
        setViewPagerScrollable(mViewPager, false);
        setupHomeViews();
    }

    /**
     * 禁用或启用滑动事件
     */
    public void setViewPagerScrollable(ViewPager viewPager, boolean isCanScroll) {
        // Only a FixedViewPager can have swiping toggled; any other ViewPager is left as it is.
        if (viewPager instanceof FixedViewPager) {
            FixedViewPager viewPager1 = (FixedViewPager) viewPager;
            if (isCanScroll) {
                viewPager1.setScrollable(true);
            } else {
                viewPager1.setScrollable(false);
            }

        }
    }

    @Override
    public void onRecommendClick(WebRecBean item) {
        EventTracker.getInstance(mContext).trackHomeNavsite(item.getTitle());
        Intent webpage = new Intent(mContext, BrowserAcitivity.class);
        webpage.putExtra("url", item.getUrl());
        webpage.putExtra("title", item.getTitle());
        webpage.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(webpage);
    }

    @Override
    public void onItemClick2(WebNavBean item) {
        EventTracker.getInstance(mContext).trackHomeSite(item.getTitle());
        if(item.getUrl().contains("ireaderplugin://")) {
            h.f.a.a.c_2.a(mContext, item.getUrl());
        } else {
            String url = item.getUrl();
            if(item.getType() == 2) {
                boolean isDefaultUrl = false;
                for(String defaultUrl: BrowserConfig.defaultStringList) {
                    if(url.indexOf(defaultUrl) >= 0) {
                        isDefaultUrl = true;
                        break;
                    }
                }
                if(isDefaultUrl) {
                    url += url.indexOf("?") > 0 ? "&" : "?";
                    url = url + "app=br&platform=android";
                }
            }

            Intent webpage = new Intent(mContext, BrowserAcitivity.class);
            webpage.putExtra("url", url);
            webpage.putExtra("title", item.getTitle());
            // The site type is sent as an extra alongside url and title.
            webpage.putExtra("type", item.getType());
            webpage.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(webpage);
        }
    }
}
