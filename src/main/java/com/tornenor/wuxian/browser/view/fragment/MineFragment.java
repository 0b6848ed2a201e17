/*
 * Implements the user's personal page: a header showing the logged-in user's nickname and avatar
 * or a login prompt, a fixed four-entry category grid, function and feature grids filled from a
 * JSON payload, a list of stored entries, and one ad placed in a container. initView registers the
 * fragment on the EventBus and builds the header and grids, initListener wires the click listeners
 * and fills the list, and initData starts InitService, places the ad and posts a HomePageEvent.
 * Bus events drive login and logout, header refreshes and grid reloads. Presenter callbacks close
 * the shared progressDialog and post status codes back on LOGIN_TAG.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.ui.BaseMvpFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.downloadManager.view.fragment.DownloadFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.share.StatusBean;
import com.tornenor.wuxian.browser.model.share.TypeBean;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.presenter.UserInfoPresenter;
import com.tornenor.wuxian.browser.presenter.contract.UserInfoContract;
import com.tornenor.wuxian.browser.prefs.AdManager;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.service.InitService;
import com.tornenor.wuxian.browser.view.adapter.InfoListMineAdapter;
import com.tornenor.wuxian.browser.view.fragment.detail.ConvertFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.FeedBackFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.LoginFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.MineCategoryListFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.MineCommentFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.PersonalInfoFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.SettingCenterFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WebFragment;
import com.talreren.weatherlib.bean.WeatherInfoBean;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import plugin.limits.access.check.PluginLimits;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the presenter's MineView, so onLogin, onLoginError and both onLogout variants arrive
 * here. It is also the selection and click listener for the category grid only; the function and
 * feature grids get their own listener objects.
 */
public class MineFragment extends BaseMvpFragment<UserInfoPresenter> implements UserInfoContract.MineView, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    public static final String PROFILE_TAG = "MineFragment.PROFILE_TAG";
    public static final String LOGIN_TAG = "MineFragment.LOGIN_TAG";
    public static final String VERIFY_TAG = "MineFragment.VERIFY_TAG";
    private static final String AD_DEMO_TAG = "MineFragment.AD_DEMO";

    /**
     * Parallel to categoryNames: index i pairs icon i with name i. onItemClick and onItemSelected
     * index categoryNames by grid position, so both arrays must keep the same length and order.
     */
    int[] categoryIcons = {R.mipmap.ic_fovor, R.mipmap.ic_history,
            R.mipmap.ic_book, R.mipmap.ic_download};
    String[] categoryNames = {"收藏", "历史", "书架", "下载"};

    /**
     * These lists back functionAdapter and featureAdapter. They are cleared and refilled in place
     * and then notified, because replacing the list objects would leave the adapters showing the
     * old data.
     */
    private List<Map<String, Object>> functionData = new ArrayList<>();
    private List<Map<String, Object>> featureData = new ArrayList<>();
    private SimpleAdapter functionAdapter;
    private SimpleAdapter featureAdapter;
    private InfoListMineAdapter mineAdapter;
    private AQuery2 aQuery;

    /**
     * ButterKnife binds this method to both views; the switch on the view id picks the action.
     */
    @OnClick({R.id.ll_setting, R.id.ll_mine_header})
    public void initOnClickListener(View v) {
        switch (v.getId()) {
            case R.id.ll_setting: {
                EventTracker.getInstance(mContext).trackMeSet();

                startFragment(SettingCenterFragment.newInstance());
            }
            break;
            case R.id.ll_mine_header:
                // 已登录打开个人资料，未登录打开登录页
                startFragment(AppPrefs.getInstance(mContext).isLoggedIn() ? PersonalInfoFragment.newInstance() : LoginFragment.newInstance());
                break;
        }
    }

    /**
     * Created when the fragment is constructed and handed to getPlatformInfo in loginWithMedia.
     * progressDialog is shared: it is opened in parseLoginAsync and closed in onLogin,
     * onLoginError and both onLogout methods.
     */
    UMAuthListener authListener = new MineLoginAuthListener(this);
    ProgressDialog progressDialog;


    @BindView(R.id.gv_mine_category)
    GridView gv_mine_category;

    @BindView(R.id.gv_mine_function)
    GridView gv_mine_function;

    @BindView(R.id.gv_mine_feature)
    GridView gv_mine_feature;

    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fallback list used by initListener when no stored entries exist. The first entry has a
     * non-empty url, so openMineItem opens it as a web page. The second has an empty url, so its
     * key "SETTING" routes to SettingCenterFragment.
     */
    private List<MineBean> buildDefaultItems() {
        MineBean bean1 = new MineBean();
        bean1.setColor("#999999");
        bean1.setIcon("http://dl.media.example/pic/lw/icon/4SymEcOVsrHRHRg1luG5FEnWZLb7Lktg.png");
        bean1.setKey("ISSUE");
        bean1.setNeed_login(0);
        bean1.setSort(4);
        bean1.setTip("星河资讯怎么玩？");
        bean1.setTitle("常见问题");
        bean1.setUrl("userCenter/commonProblem");

        MineBean bean2 = new MineBean();
        bean2.setColor("");
        bean2.setIcon("http://dl.media.example/pic/lw/icon/8DQZf1OdSjSEiFXhExCuriWaipbdYXzH.png");
        bean2.setKey("SETTING");
        bean2.setNeed_login(0);
        bean2.setSort(5);
        bean2.setTip("");
        bean2.setTitle("系统设置");
        bean2.setUrl("");

        List<MineBean> results = new ArrayList<>();
        results.add(bean1);
        results.add(bean2);
        return results;
    }

    /**
     * Builds one map per category. The keys "image" and "categoty" must match the from-array of
     * the SimpleAdapter exactly, misspelling included, or the text and image will not bind.
     */
    private void initCategoryGrid() {
        List<Map<String, Object>> categoryData = new ArrayList<>();
        for (int i = 0; i < categoryIcons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", categoryIcons[i]);
            map.put("categoty", categoryNames[i]);
            categoryData.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, categoryData, R.layout.item_mine_nav, new String[]{"image", "categoty"}, new int[]{R.id.iv_add, R.id.tv_category});
        // The column count equals the number of names (four), so every category fits in a single
        // row.
        gv_mine_category.setNumColumns(categoryNames.length);

        gv_mine_category.setAdapter(simpleAdapter);
    }

    /**
     * Starts with the empty featureData list; rows appear only after a type 9 WebPageEvent fills
     * it. When the app state is 1 the grid is hidden, and loadFeatureItems repeats this check on
     * every reload.
     */
    private void initFeatureGrid() {
        featureAdapter = new SimpleAdapter(mContext, featureData, R.layout.item_mine_feature, new String[]{"image", "categoty", "desc"}, new int[]{R.id.iv_add, R.id.tv_category, R.id.tv_desc});
        gv_mine_feature.setAdapter(featureAdapter);
        gv_mine_feature.setOnItemSelectedListener(new MineFunctionSelectListener(this));
        if (AppPrefs.getInstance(mContext).getAppState() == 1) {
            gv_mine_feature.setVisibility(View.GONE);
        } else {
            gv_mine_feature.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like the feature grid, this starts empty and is filled by loadFunctionItems when a type 9
     * WebPageEvent arrives.
     */
    private void initFunctionGrid() {
        functionAdapter = new SimpleAdapter(mContext, functionData, R.layout.item_mine_function, new String[]{"image", "categoty", "desc"}, new int[]{R.id.iv_add, R.id.tv_category, R.id.tv_desc});
        gv_mine_function.setAdapter(functionAdapter);
        gv_mine_function.setOnItemSelectedListener(new MineFunctionSelectListener(this));
    }

    @Override
    public void onMessage(String msg) {

    }

    /**
     * Reads the stored user and writes its nickname and avatar into the header. It expects getUser
     * to return a user, so callers use it only when logged in or right after a login.
     */
    private void showLogin() {
        FileLogger.logVerbose("showLogin");
        UserBean user = AppPrefs.getInstance(mContext).getUser();
        ((TextView) rootView.findViewById(R.id.tv_mine_name)).setText(user.getNickname());
        ((SimpleDraweeView) rootView.findViewById(R.id.sdv_mine_avatar)).setImageURI(user.getAvatar());
    }

    /**
     * Puts the login string back into the name view and passes a null URI to clear the avatar
     * image.
     */
    private void showLogout() {
        FileLogger.logVerbose("showLogout");
        ((TextView) rootView.findViewById(R.id.tv_mine_name)).setText(R.string.login);
        ((SimpleDraweeView) rootView.findViewById(R.id.sdv_mine_avatar)).setImageURI((String) null);
    }

    /**
     * Only a login state of 1 refreshes the header; any other state leaves it as it is.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MainActivity.INIT_TAG")
    private void parseInitAsync(UserBean user) {
        if (user.getLoginState() == 1) {
            showLogin();
        }
    }

    /**
     * Runs on the main thread, as it creates and shows progress dialogs. Codes: -1 starts logout, 0 sends an openId and access token from label and description to
     * the server, 1 starts WeChat login and 2 starts QQ login. Other codes, including the 10 and
     * -2 this class posts itself, fall through with no action.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = LOGIN_TAG)
    private void parseLoginAsync(StatusBean statusBean) {
        switch (statusBean.getCode()) {
            case -1: {
                // The dialog is stored in the field so that onLogout can close it once the
                // presenter answers.
                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), getString(R.string.logout_tip));
                SocializeUtils.safeShowDialog(progressDialog);
                mPresenter.logout();
            }
            break;
            case 0: {
                UserBean userBean = new UserBean();
                userBean.setOpenId(statusBean.getLabel());
                userBean.setAccessToken(statusBean.getDescription());

                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), getString(R.string.login_tip));
                SocializeUtils.safeShowDialog(progressDialog);
                mPresenter.updateUser(userBean, 0);
            }
            break;
            case 1:
                loginWithMedia(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                loginWithMedia(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * Has no tag, so it receives every untagged TypeBean post; it only logs the type.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseMineEvent(TypeBean typeBean) {
        int type = typeBean.getType();
        FileLogger.logVerbose("mytest", "parseMineEvent:" + type);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "WebPageFragment.WEBPAGE_TAG")
    private void parseWebPageMessage(WebPageEvent event) {
        FileLogger.logVerbose("parseWebPageMessage", event.getType() + ":" + event.getData());
        // Type 61 opens the convert page. Type 8 shows the stored item list anew.
        switch (event.getType()) {
            // Depends on mineAdapter, which is created in initListener. The clear before addAll
            // makes the reload replace the list rather than append a second copy.
            case 8:
                mineAdapter.clear();
                mineAdapter.addAll(AppPrefs.getInstance(mContext).getMineBeans());
                break;
            // The payload is JSON for a MineFunctionBean. A null payload is ignored and the
            // current grids stay as they are. Both lists are cleared before the reload, so
            // repeated events replace rows instead of appending them.
            case 9:
                if (event.getData() != null) {
                    MineFunctionBean mineFunctionBean = JsonUtil.fromJson(event.getData(), MineFunctionBean.class);
                    //获取天气预报
                    WeatherInfoBean weatherInfoBean = AppPrefs.getInstance(mContext).getWeatherInfo();
                    functionData.clear();
                    featureData.clear();
                    loadFunctionItems(mineFunctionBean, weatherInfoBean);
                    loadFeatureItems(mineFunctionBean);
                }
                break;
            case 61:
                startFragment(ConvertFragment.newInstance());
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = PROFILE_TAG)
    private void updateProfileAsync(ProfileEvent profileEvent) {
        // Only type 7 refreshes the header; types 2 and 4 and any other type do nothing.
        switch (profileEvent.getType()) {
            case 2:
            case 4:
            default:
                break;
            case 7:
                showLogin();
                break;
        }
    }

    /**
     * Registering first means the subscribers are live before anything else is built; onDestroy
     * unregisters. The header is chosen from the stored login flag.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        aQuery = new AQuery2(getContext());

        if (AppPrefs.getInstance(mContext).isLoggedIn()) {
            showLogin();
        } else {
            showLogout();
        }
        initCategoryGrid();
        initFunctionGrid();
        initFeatureGrid();
    }

    /**
     * Adds one row per function, in payload order. For the entry whose title is the weather title,
     * desc is replaced with the first forecast day's type, a space, the current temperature and ℃
     * (type X with temperature 25 gives "X 25℃"). This happens only when weather exists and the
     * first forecast entry has both day and night data; otherwise the payload's desc is kept.
     */
    private void loadFunctionItems(MineFunctionBean mineFunctionBean, WeatherInfoBean weatherInfoBean) {
        for (int i = 0; i < mineFunctionBean.getFunctions().size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", mineFunctionBean.getFunctions().get(i).getImage());
            map.put("categoty", mineFunctionBean.getFunctions().get(i).getTitle());
            map.put("desc", mineFunctionBean.getFunctions().get(i).getDesc());

            if (mineFunctionBean.getFunctions().get(i).getTitle().equals("天气预报")) {
                if (weatherInfoBean != null) {
                    if (weatherInfoBean.getForecast() != null && weatherInfoBean.getForecast().getWeather().size() > 0) {
                        if (weatherInfoBean.getForecast().getWeather().get(0).getDay() != null && weatherInfoBean.getForecast().getWeather().get(0).getNight() != null) {
                            if (new Date(System.currentTimeMillis()).getHours() < 18) {
                                map.put("desc", weatherInfoBean.getForecast().getWeather().get(0).getDay().getType() + " " + weatherInfoBean.getWendu() + "℃");
                            } else {
                                map.put("desc", weatherInfoBean.getForecast().getWeather().get(0).getDay().getType() + " " + weatherInfoBean.getWendu() + "℃");
                            }
                        }
                    }
                }
            }
            functionData.add(map);
        }
        // Runs after functionData is filled, because setGridHeight reads the item count from the
        // adapter. This sizes the grid to its full content height.
        setGridHeight(gv_mine_function, 2);
        functionAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one row per feature. For the feature with the title "乐豆", the stored user's bean count
     * is put in front of the title, so 120 gives "120乐豆". That case needs getUser to return a
     * user.
     */
    private void loadFeatureItems(MineFunctionBean mineFunctionBean) {
        if (AppPrefs.getInstance(mContext).getAppState() == 1) {
            gv_mine_feature.setVisibility(View.GONE);
        } else {
            gv_mine_feature.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < mineFunctionBean.getFeatures().size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", mineFunctionBean.getFeatures().get(i).getImage());
            if (mineFunctionBean.getFeatures().get(i).getTitle().equals("乐豆")) {
                map.put("categoty", AppPrefs.getInstance(mContext).getUser().getBeanCount() + mineFunctionBean.getFeatures().get(i).getTitle());
            } else {
                map.put("categoty", mineFunctionBean.getFeatures().get(i).getTitle());
            }
            map.put("desc", mineFunctionBean.getFeatures().get(i).getDesc());

            featureData.add(map);
        }
        // Uses a step of 3, whereas the function grid uses 2; see setGridHeight for how the step
        // picks the items that are measured.
        setGridHeight(gv_mine_feature, 3);
        featureAdapter.notifyDataSetChanged();
    }

    /**
     * Calls the base class first. It then attaches this fragment to the category grid and separate
     * listener objects to the function and feature grids.
     */
    @Override
    protected void initListener() {
        super.initListener();
        gv_mine_category.setOnItemSelectedListener(this);
        gv_mine_category.setOnItemClickListener(this);
        gv_mine_function.setOnItemClickListener(new MineFunctionClickListener(this));
        gv_mine_feature.setOnItemClickListener(new MineFeatureClickListener(this));
        // 列表项：存下的列表，没有时用默认的两项；点一项由 openMineItem 打开
        mineAdapter = new InfoListMineAdapter(mContext);
        List<MineBean> mineBeans = AppPrefs.getInstance(mContext).getMineBeans();
        mineAdapter.addAll(mineBeans != null ? mineBeans : buildDefaultItems());
        mineAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openMineItem(mineAdapter.getItem(position));
            }
        });
        ((RecyclerView) rootView.findViewById(R.id.rv_mine_list)).setAdapter(mineAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Starts InitService each time this runs. It empties the container first so an earlier ad is
     * not stacked under the new one.
     */
    @Override
    protected void initData() {
        Intent intent = new Intent(getActivity(), InitService.class);
        getActivity().startService(intent);
        fl_container.removeAllViews();


        // An express view is first detached from any former parent, because Android throws when
        // adding a view that already has a parent. A feed ad is shown only in image mode 3, using
        // the large-picture layout; any other mode or ad type leaves the container empty.
        Object ad = AdManager.getInstance(mContext).getDetailAd();
        if (ad != null && ad instanceof NativeExpressADView) {
            NativeExpressADView adView = (NativeExpressADView) ad;
            if (adView != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
            }
            adView.render();
            fl_container.addView(adView);
        } else if (ad != null && ad instanceof TTFeedAd) {
            TTFeedAd adItem = (TTFeedAd) ad;
            if (adItem.getImageMode() == 3) {
                ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_ad_large_pic, null);
                bindAdView(layout, adItem);
                fl_container.addView(layout);
            }
        }

        // Posted untagged with type 19 after the ad has been placed.
        HomePageEvent detailShowEvent = new HomePageEvent(19);
        EventBus.getDefault().post(detailShowEvent);
    }

    /**
     * Forces authorization before the user info is fetched. The result goes to authListener, not
     * to a return value.
     */
    private void loginWithMedia(SHARE_MEDIA platform) {
        FileLogger.logVerbose("login by " + platform.getName());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getActivity()).setShareConfig(config);
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, authListener);
    }

    /**
     * Calls onVisible whenever the fragment is shown again, before the base class handles the
     * change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            onVisible();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Unregistering is wrapped in a try so that a failure there is only printed and does not break
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexes categoryNames by position, so this listener only fits the category grid, whose
     * positions match that array.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FileLogger.logVerbose("onItemSelected", categoryNames[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        FileLogger.logVerbose("onNothingSelected", parent.getCount() + "");
    }

    /**
     * Maps the clicked name to a type and then the type to an action. For example, position 2
     * gives the third name, then type 1, which is tracked and then goes through
     * PluginLimits.checkLimits. A name with no case keeps type -1 and nothing happens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String categoryName = categoryNames[position];
        int type = -1;
        switch (categoryName) {
            case "收藏":
                type = 0;
                break;
            case "书架":
                type = 1;
                break;
            case "下载":
                type = 2;
                break;
            case "历史":
                type = 3;
                break;
            case "评论":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                EventTracker.getInstance(mContext).trackMeCollect();
                startFragment(MineCategoryListFragment.newInstance(0));
                break;
            case 1:
                EventTracker.getInstance(mContext).trackMeBookcity();
                // This entry opens only through MineAuthCallback, after the limits check has
                // answered.
                PluginLimits.checkLimits(getActivity(), new MineAuthCallback(this));
                break;
            case 2:
                EventTracker.getInstance(mContext).trackMeDownload();
                startFragment(DownloadFragment.newInstance());
                break;
            case 3:
                EventTracker.getInstance(mContext).trackMeHistory();
                startFragment(MineCategoryListFragment.newInstance(1));
                break;
            case 4:
                EventTracker.getInstance(mContext).trackMeComment();
                break;
        }
    }

    /**
     * Stores the returned user before checking isLoggedIn, so the check sees the new user. The
     * toast, header refresh and code 10 post happen only if that check passes; the dialog is
     * closed either way.
     */
    @Override
    public void onLogin(UserBean user) {
        FileLogger.logVerbose("onLogin:" + user.getNickname());
        AppPrefs.getInstance(getActivity()).setUser(user);
        SocializeUtils.safeCloseDialog(progressDialog);
        if (AppPrefs.getInstance(mContext).isLoggedIn()) {
            Toast.makeText(mContext, getString(R.string.login_success), Toast.LENGTH_SHORT).show();

            showLogin();
            StatusBean statusBean = new StatusBean();
            statusBean.setCode(10);
            EventBus.getDefault().post(statusBean, LOGIN_TAG);
        }
    }

    @Override
    public void onLoginError(int i, String msg) {
        // Only logs and closes the dialog; the header and the stored user are left unchanged.
        FileLogger.logVerbose("onLoginFaild:[" + i + "]" + msg);
        SocializeUtils.safeCloseDialog(progressDialog);
    }

    /**
     * Only result 1001 clears the stored user and resets the header; any other code just closes
     * the dialog.
     */
    @Override
    public void onLogout(int i, String s) {
        SocializeUtils.safeCloseDialog(progressDialog);

        switch (i) {
            case 1001:
                AppPrefs.getInstance(getActivity()).clearUser();
                showLogout();
                break;
            default:
                break;
        }
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * Unlike the two-argument variant, this clears the user unconditionally and posts code -2 on
     * LOGIN_TAG.
     */
    @Override
    public void onLogout() {
        AppPrefs.getInstance(mContext).clearUser();
        SocializeUtils.safeCloseDialog(progressDialog);
        showLogout();
        StatusBean statusBean = new StatusBean();
        statusBean.setCode(-2);
        EventBus.getDefault().post(statusBean, LOGIN_TAG);
    }

    /**
     * Measures one item every `rows` positions and sums their heights into the grid's layout
     * height. With 5 items and rows 2, positions 0, 2 and 4 are measured. The sum leaves out the
     * grid's padding and spacing.
     */
    public static void setGridHeight(GridView gv, int rows) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gv.getAdapter();
        // With no adapter the layout height is left untouched.
        if (listAdapter == null) {
            return;
        }
        // listAdapter.getCount()返回数据项的数目
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += rows) {
            // listAdapter.getView用来获取某一个位置的View
            View listItem = listAdapter.getView(i, null, gv);
            // A spec of 0 is UNSPECIFIED with size 0, so each item measures at its natural size.
            listItem.measure(0, 0);
            // 获取子项的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gv.getLayoutParams();
        params.height = totalHeight;
        gv.setLayoutParams(params);
    }

    /**
     * Registers the whole layout as clickable and the action button and image as the views that
     * trigger the ad's action. The source text falls back to a fixed label when the ad has none.
     */
    private void bindAdView(ViewGroup layout, TTFeedAd adItem) {
        RelativeLayout container = (RelativeLayout) layout.findViewById(R.id.rl_container);
        TextView title = (TextView) layout.findViewById(R.id.tv_listitem_ad_title); //广告标题
        TextView source = (TextView) layout.findViewById(R.id.tv_listitem_ad_source);//广告来源
        TextView desc = (TextView) layout.findViewById(R.id.tv_listitem_ad_desc);    //广告描述
        ImageView adImg = (ImageView) layout.findViewById(R.id.iv_listitem_image);

        Button creative = (Button) layout.findViewById(R.id.btn_listitem_creative); //动作按钮 ：下载,查看详情,拨打电话
        Button stop = (Button) layout.findViewById(R.id.btn_listitem_stop);
        Button remove = (Button) layout.findViewById(R.id.btn_listitem_remove);

        ImageView logo = (ImageView) layout.findViewById(R.id.iv_logo_icon);

        //可点击的控件
        List<View> interactionView = new ArrayList<>();
        interactionView.add(layout);

        //触发创意广告的view：动作View或广告图
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(creative);
        creativeViewList.add(adImg);

        adItem.registerViewForInteraction(layout, interactionView, creativeViewList, new MineAdInteractionListener(this));

        //标题
        title.setText(adItem.getTitle());
        //描述
        desc.setText(adItem.getDescription());
        //来源
        source.setText(adItem.getSource() == null ? "广告来源" : adItem.getSource());
        logo.setImageBitmap(adItem.getAdLogo());

        // Type 4 shows the action, pause and remove buttons and wires download handling. Type 5
        // turns the action button into a dial button. Types 2 and 3 turn it into a details button.
        // Any other type hides all three buttons and logs.
        switch (adItem.getInteractionType()) {
            case 4:
                creative.setVisibility(View.VISIBLE);
                stop.setVisibility(View.VISIBLE);
                remove.setVisibility(View.VISIBLE);
                // The download needs an Activity, so it is set only when the context is one.
                if (getContext() instanceof Activity) {
                    adItem.setActivityForDownloadApp((Activity) getContext());
                }

                bindDownloadListener(creative, stop, adItem);

                bindDownloadButtons(stop, remove, adItem);
                break;
            case 5:
                creative.setVisibility(View.VISIBLE);
                creative.setText("立即拨打");
                stop.setVisibility(View.GONE);
                remove.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                creative.setVisibility(View.VISIBLE);
                creative.setText("查看详情");
                stop.setVisibility(View.GONE);
                remove.setVisibility(View.GONE);
                break;
            default:
                creative.setVisibility(View.GONE);
                stop.setVisibility(View.GONE);
                remove.setVisibility(View.GONE);
                FileLogger.logVerbose(AD_DEMO_TAG, "交互类型异常");
                break;
        }

        // Only the first image is loaded, and only if the list is non-empty and that image reports
        // itself valid; otherwise the image view keeps its layout content.
        if (adItem.getImageList() != null && !adItem.getImageList().isEmpty()) {
            TTImage image = adItem.getImageList().get(0);
            if (image != null && image.isValid()) {
                aQuery.id(adImg).image(image.getImageUrl());
            }
        }
    }

    /**
     * Keeps the listener reachable through the action button's tag and registers the same instance
     * with the ad, so that one listener updates both buttons.
     */
    private void bindDownloadListener(Button creative, Button stop, TTFeedAd adItem) {
        TTAppDownloadListener downloadListener = new AppDownloadButtonListener(this, creative, stop);
        creative.setTag(downloadListener);
        adItem.setDownloadListener(downloadListener); // 注册下载监听器
    }

    /**
     * The pause and remove buttons both act on the same DownloadStatusController taken from the
     * ad.
     */
    private void bindDownloadButtons(Button stop, Button remove, TTFeedAd adItem) {
        DownloadStatusController controller = adItem.getDownloadStatusController();
        stop.setOnClickListener(new AdDownloadChangeListener(this, controller));
        remove.setOnClickListener(new AdDownloadCancelListener(this, controller));
    }

    /**
     * A non-empty url opens a WebFragment with the portal base address, then the url, then fixed
     * app and platform query parameters, titled with the item's title. Otherwise the key picks a
     * native page, which requires a non-null key; unknown keys do nothing.
     */
    private void openMineItem(MineBean item) {
        if (item.getUrl() != null && item.getUrl().length() > 0) {
            startFragment(WebFragment.newInstance("http://browser.portal.example/" + item.getUrl() + "?app=br&platform=android", item.getTitle()));
        } else {
            switch (item.getKey()) {
                case "COMMENT": {
                    EventTracker.getInstance(mContext).trackMeComment();

                    startFragment(MineCommentFragment.newInstance());
                }
                break;
                case "FEEDBACK": {
                    startFragment(FeedBackFragment.newInstance());
                }
                break;
                case "SETTING": {
                    EventTracker.getInstance(mContext).trackMeSet();

                    startFragment(SettingCenterFragment.newInstance());
                }
                break;
                case "FAVOR": {
                    EventTracker.getInstance(mContext).trackMeCollect();

                    startFragment(MineCategoryListFragment.newInstance(0));
                }
                break;
                case "EXCHANGE": {
                    startFragment(ConvertFragment.newInstance());
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up the resource id by name and type in this package and builds an android.resource URI
     * from it. getIdentifier returns 0 for an unknown name, which yields a URI ending in /0.
     */
    private String buildResourceUri(Context context, String resourceName, String resourceType) {
        int resourceId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
        return "android.resource://" + context.getPackageName() + "/" + resourceId;
    }
}
