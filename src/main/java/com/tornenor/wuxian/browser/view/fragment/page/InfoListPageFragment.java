/*
 * Shows one category's article feed in a pull-to-refresh EasyRecyclerView and acts as the
 * ArticleContract.ArticleView for ArticlePresenter. initData fills the list from the HomeStore
 * cache for this category name and page, or pulls 15 items when nothing is cached, and results
 * come back through onLoadIndex, onLoadMore, onRefreshFailed and onLoadMoreFailed. firstRecTime
 * and lastRecTime travel with every request: pulls move firstRecTime to the newest item, full or
 * first fills and load-more move lastRecTime to the oldest, and failures or stale data reset both
 * to 0. After each pull the cache is rewritten from the adapter and the first article's age
 * decides one automatic refresh. EventBus subscriptions registered in initView let other screens
 * trigger a pull, scrolling or load-more.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.db.HomeStore;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.prefs.AdManager;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.DateUtils;
import com.tornenor.wuxian.browser.presenter.ArticlePresenter;
import com.tornenor.wuxian.browser.presenter.contract.ArticleContract;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.service.InitService;
import com.tornenor.wuxian.browser.view.adapter.InfoListADAdapter;
import com.tornenor.wuxian.browser.view.fragment.detail.ContentFragment;
import com.xiao.nicevideoplayer.r;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页类表界面
 */
public class InfoListPageFragment extends BaseMvpFragment<ArticlePresenter>
        implements ArticleContract.ArticleView, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.e_2,
        RecyclerArrayAdapter.c_2,
        ViewActionListener {
    /**
     * EventBus tag that onCategoryChange subscribes to; a non-null CategoryItemBean posted with it
     * starts a pull.
     */
    public final static String REFRESH_DATA_TAG = "InfoListPageFragment.REFRSH_DATA_TAG";
    private static final String AD_TAG = "InfoListPage.AD_DEMO";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    //首帧时间(最新数据的时间)
    private long firstRecTime;

    /**
     * Created in initRecyclerView; items are read as Object and checked with instanceof
     * ArticleBean before every cast.
     */
    InfoListADAdapter adapter;
    TextView retryText;
    LinearLayout loadMoreLayout;
    View loadMoreView;
    //最后帧时间（最旧数据时间）
    private long lastRecTime;
    /**
     * Parsed from the cateJson argument; getName() is the first cache key and getCategory() goes
     * with every request.
     */
    private CategoryItemBean category;
    /**
     * Page index from the arguments: it is the second cache key, is passed to bindListAd, and
     * picks the tracking calls (1 uses the video-list events).
     */
    private int page;
    //是否刷新
    private boolean autoRefresh = true;
    //用于缓存加载界面的数据的工具类
    private HomeStore cache;
    //设置是否是否正在请求标识，防止重复加载
    private boolean requesting = false;

    public CategoryItemBean getCategory() {
        return category;
    }

    /**
     * createPresenter reads "cateJson" and "page" back from these arguments, so the fragment
     * should be built here or with the same keys.
     */
    public static InfoListPageFragment newInstance(int page, String curCate) {
        Bundle args = new Bundle();
        args.putString("cateJson", curCate);
        args.putInt("page", page);
        InfoListPageFragment fragment = new InfoListPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides making the presenter, this restores category and page; initData and every request
     * read both fields.
     */
    @Override
    protected ArticlePresenter createPresenter() {
        Bundle bundle = getArguments();
        String paramJson = bundle.getString("cateJson");
        category = JsonUtil.fromJson(paramJson, CategoryItemBean.class);
        page = bundle.getInt("page");
        //初始化presenter

        return new ArticlePresenter();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_list_page;
    }

    /**
     * initData queries cache, which is created here, and both time bounds start at 0 so the first
     * pull has no range set.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
        //默认请求参数时间设置为0
        firstRecTime = 0;
        lastRecTime = 0;
        //设置缓存类（该类用于本地保存界面的信息）
        cache = new HomeStore(context);
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setRefreshListener(this);
        // Relies on the error view that setErrorView installs in initRecyclerView.
        recyclerView.getErrorView().setOnClickListener(new RefreshClickListener(this));
    }

    private void initRecyclerView() {
        //设置adapter
        recyclerView.setAdapterWithProgress(adapter = new InfoListADAdapter(context, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);
        // Inflated with a null parent; retryText and loadMoreLayout are looked up inside it before
        // adapter.a receives the view together with this fragment.
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        retryText = ButterKnife.findById(loadMoreView, R.id.tv_retry);
        loadMoreLayout = ButterKnife.findById(loadMoreView, R.id.ll_more);
        adapter.a(loadMoreView, this);
        adapter.h(R.layout.view_nomore);
        //item点击事件
        adapter.setOnItemClickListener(this);
        // The divider color is transparent, so it shows as spacing between rows rather than a
        // visible line.
        DividerDecoration f_D = new DividerDecoration(android.R.color.transparent,
                DensityUtil.dip2px(getContext(), 1),
                DensityUtil.dip2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                DensityUtil.dip2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));

        f_D.b(false);

        recyclerView.a(f_D);
        recyclerView.getRecyclerView().setRecyclerListener(new VideoRecycledListener(this));
    }

    /**
     * 有缓存时加载缓存，否则请求网络数据
     */
    @Override
    protected void initData() {
        super.initData();
        // 获取缓存数据
        String cacheData = cache.query(category.getName(), String.valueOf(page));

        // A cached JSON list for this category name and page goes to presenter.showArticles
        // without any request; only a missing entry sends the first pull, with both bounds still 0
        // from initView.
        if (cacheData != null) {
            List<ArticleBean> articles = JsonUtil.fromJson(cacheData, new ArticleListCallback(this).b());

            presenter.showArticles(articles);
        } else {

            //presenter获取网络数据
            presenter.pullArticles(category.getCategory(), "pull", 15, 0, firstRecTime, lastRecTime);
        }
    }

    /**
     * 当前fragment刷新
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_DATA_TAG)
    private void onCategoryChange(CategoryItemBean category) {
        // Refresh events are dropped while requesting is true. onLoadIndex and onRefreshFailed
        // with type 2 clear the flag in the code here.
        if (category != null && !requesting) {
            requesting = true;
            // Uses this.category, not the event's bean, so the posted object only needs to be
            // non-null.
            presenter.pullArticles(this.category.getCategory(), "pull", 15, 0,
                    firstRecTime, lastRecTime);
        }
    }


    /**
     * Type 4 calls recyclerView.a(true) and type 5 recyclerView.a(0), each only while this
     * fragment is visible, so other registered instances ignore the event; other types do nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseHomePageEvent(HomePageEvent event) {
        if (event.getType() == 4) {
            if (isVisible())
                recyclerView.a(true);
        } else if (event.getType() == 5) {
            if (isVisible())
                recyclerView.a(0);
        }
    }

    /**
     * Receives the type 13 ProfileEvent that TextSizeDialogListener posts after a text-size pick
     * and answers it with a load-more request.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.PROFILE_TAG")
    private void updateProfileAsync(ProfileEvent event) {
        if (event.getType() == 13) {
            loadMore();
        }
    }

    @Override
    public void onLoadMoreFailed(int errorCode, String msg) {
        adapter.n();
    }

    @Override
    public void showError(String msg) {
        recyclerView.d();
    }

    /**
     * 加载更多
     */
    @Override
    public void u() {
        loadMore();
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // Each call sends the lastRecTime left by the previous onLoadMore, together with
        // firstRecTime and adapter.d().
        presenter.loadMoreArticles(category.getCategory(), "more", 15, adapter.d(),
                firstRecTime, lastRecTime);
    }

    /**
     * Only the tv_retry id is handled: it sends the same request as loadMore and then calls
     * recyclerView.e(); other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            //获取加载更多数据列表
            presenter.loadMoreArticles(category.getCategory(), "more", 15, adapter.d(),
                    firstRecTime, lastRecTime);
            recyclerView.e();
        }
    }

    /**
     * Row click: when r.b().a() is non-null, r.b().f() is called first; an ArticleBean row is then
     * marked read, redrawn and opened in ContentFragment, while other item types stop after that
     * first call.
     */
    @Override
    public void a(int position) {
        //关闭视频
        if (r.b().a() != null) {
            r.b().f();
        }
        //更改点击item的字体 颜色变化
        if (adapter.getItem(position) instanceof ArticleBean) {
            ((ArticleBean) adapter.getItem(position)).setReaded(true);
            adapter.notifyItemChanged(position);

        }
        if (adapter.getItem(position) instanceof ArticleBean) {
            start(ContentFragment.newInstance((ArticleBean) adapter.getItem(position)));
        }

    }

    /**
     * Click on a view inside a row: an ArticleBean row is marked read and entry is tracked by page
     * (0 headline, 1 video list, others untracked). Rows with has_video == 1 are routed by view
     * id; any other article opens ContentFragment whatever view was clicked.
     */
    @Override
    public void onViewAction(int position, View v) {
        // Stays empty unless the share branch finds an image URL.
        String sSubTitle = "";
        //更改点击item的字体 颜色变化
        if (adapter.getItem(position) instanceof ArticleBean) {
            ((ArticleBean) adapter.getItem(position)).setReaded(true);
            adapter.notifyItemChanged(position);

        }
        if (adapter.getItem(position) instanceof ArticleBean) {
            if (page == 0) {
                EventTracker.getInstance(context).trackHeadlineEnter();
            } else if (page == 1) {
                EventTracker.getInstance(context).trackVideoListEnter();
            }

            if (((ArticleBean) adapter.getItem(position)).getHas_video() == 1) {
                // image, ll_media_info and tv_comment open the detail page, tv_share builds a
                // share, and any other id does nothing.
                switch (v.getId()) {
                    case R.id.image:
                    case R.id.ll_media_info:
                    case R.id.tv_comment:
                        start(ContentFragment.newInstance((ArticleBean) adapter.getItem(position)));
                        break;
                    case R.id.tv_share:
                        String sTitle = "";
                        try {

                            // A non-empty media name is put in 【】 before the title, e.g. media
                            // "News" with title "Rain" gives "【News】Rain"; otherwise the title
                            // alone is used.
                            if (((ArticleBean) adapter.getItem(position)).getMedia_name() != null && !((ArticleBean) adapter.getItem(position)).getMedia_name().equals("")) {
                                sTitle = "【" + ((ArticleBean) adapter.getItem(position)).getMedia_name() + "】" + ((ArticleBean) adapter.getItem(position)).getTitle();
                            } else {
                                sTitle = ((ArticleBean) adapter.getItem(position)).getTitle();
                            }

                            ArticleBean articleBean = (ArticleBean) adapter.getItem(position);
                            // The first URL of the first image_list entry is used only when the
                            // list has more than one entry; a single entry falls through to image.
                            // An exception here keeps whatever sTitle and sSubTitle were set
                            // before it, and the share is still posted.
                            if (articleBean.getImage_list() != null && articleBean.getImage_list().size() > 1) {
                                sSubTitle = articleBean.getImage_list().get(0).getUrl_list().get(0).getUrl();
                            } else if (articleBean.getImage() != null) {
                                sSubTitle = articleBean.getImage().getUrl_list().get(0).getUrl();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // withUrl gets getAbstractX() and withImageUrl gets the AppPrefs share URL
                        // built from source_url; the bean goes out under the
                        // MainActivity.SHARE_TAG tag.
                        EventBus.getDefault().post(new ShareParams.Builder()
                                .withUrl(((ArticleBean) adapter.getItem(position)).getAbstractX())
                                .withImageUrl(AppPrefs.getInstance(context)
                                        .getShareUrl(((ArticleBean) adapter.getItem(position)).getSource_url()))
                                .withTitle(sTitle)
                                .withSubtitle(sSubTitle)
                                .build(), "MainActivity.SHARE_TAG");
                        FileLogger.logVerbose("===>", "tv_share");
                        break;
                    default:
                        break;
                }
            } else {
                start(ContentFragment.newInstance((ArticleBean) adapter.getItem(position)));
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Any failure resets both bounds to 0 and calls recyclerView.d() like showError. Only type 2
     * clears requesting and starts InitService; with other types, a pull started by
     * onCategoryChange keeps requesting true until a later onLoadIndex.
     */
    @Override
    public void onRefreshFailed(int type, String msg) {
        firstRecTime = 0;
        lastRecTime = 0;
        //请求数据失败
        recyclerView.d();
        if (type == 2) {
            requesting = false;

            Intent intent = new Intent(getActivity(), InitService.class);

            getActivity().startService(intent);
        }
    }

    /**
     * 下拉刷新的时候执行脚本的方法
     */
    @Override
    public void onRefresh() {
        // Tracks the refresh as video or home by page, then pulls 15 with the current bounds and
        // adapter.d(); unlike onCategoryChange it neither checks nor sets requesting.
        if (page == 1) {
            EventTracker.getInstance(context).trackVideoMore("刷新");
        } else {
            EventTracker.getInstance(context).trackHomeMore("刷新");
        }
        //presenter请求下拉刷新的数据
        presenter.pullArticles(category.getCategory(), "pull", 15, adapter.d(),
                firstRecTime, lastRecTime);
    }

    /**
     * 加载更多的数据追加到列表末尾
     */
    @Override
    public void onLoadMore(ArticleResBean dates) {
        // Tracking uses the "加载" label here, against "刷新" in onRefresh.
        if (page == 1) {
            EventTracker.getInstance(context).trackVideoMore("加载");
        } else {
            EventTracker.getInstance(context).trackHomeMore("加载");
        }
        // The last item's time becomes the lower bound for the next load; an empty page (no more)
        // leaves it.
        if (dates.getData().size() > 0) {
            lastRecTime = dates.getData().get(dates.getData().size() - 1).getRec_time();
        }
        // Read before adapter.a takes the batch, so bindListAd gets the earlier value: with
        // adapter.d() at 30 before the call, it receives 30 whatever the batch size.
        int start = adapter.d();
        adapter.a(dates.getData());
        FileLogger.logVerbose("AdDebug", "onLoadMore:" + adapter.d());
        AdManager.getInstance(context).bindListAd(adapter, start, 0, page);
    }

    /**
     * 获取第一条数据实体类
     */
    @Override
    public void onLoadIndex(ArticleResBean dates) {

        //请求标识 设置为false
        requesting = false;
        // 刷新
        if (dates.getData().size() > 0) {
            // firstRecTime follows the first item of any non-empty pull, whichever branch below
            // runs.
            firstRecTime = dates.getData().get(0).getRec_time();

            // A full refresh calls adapter.a() before adding the batch, resets lastRecTime to the
            // batch's last item and binds ads with start 0 and mode 0.
            if (dates.isFullRefresh()) {
                adapter.a();
                lastRecTime = dates.getData().get(dates.getData().size() - 1).getRec_time();
                adapter.a(dates.getData());
                FileLogger.logVerbose("AdDebug", "onLoadIndex 1:" + adapter.d());
                AdManager.getInstance(context).bindListAd(adapter, 0, 0, page);
            } else {
                //列表已有数据的时候
                if (adapter.d() > 0) {
                    //下拉刷新数据在最前面添加
                    adapter.a(dates.getData(), 0);
                    //定位到首页
                    recyclerView.a(0);
                    FileLogger.logVerbose("AdDebug", "onLoadIndex 3:" + adapter.d());
                    // For rows put in front, bindListAd gets the batch size and 1 instead of 0 and
                    // 0, and lastRecTime is not touched in this branch.
                    AdManager.getInstance(context).bindListAd(adapter, dates.getData().size(), 1, page);
                } else {
                    // With adapter.d() at 0 this works like a full refresh without calling
                    // adapter.a(), so lastRecTime is set from this batch.
                    lastRecTime = dates.getData().get(dates.getData().size() - 1).getRec_time();
                    adapter.a(dates.getData());
                    FileLogger.logVerbose("AdDebug", "onLoadIndex 2:" + adapter.d());
                    AdManager.getInstance(context).bindListAd(adapter, 0, 0, page);
                }
            }
        } else {  //下拉刷新数据为空的时候
            // An empty pull still passes the empty list with position 0 and moves the view; both
            // bounds keep their values.
            adapter.a(dates.getData(), 0);
            //定位到首页
            recyclerView.a(0);
        }
        // The cache is rebuilt from every ArticleBean now in the adapter, in order, not only this
        // batch: insert when no row exists for this name and page, else update. No articles leaves
        // any cached row as it was.
        List<ArticleBean> articles = new ArrayList<>();
        for (int i = 0; i < adapter.d(); i++) {
            if (adapter.getItem(i) instanceof ArticleBean) {
                articles.add((ArticleBean) adapter.getItem(i));
            }

        }
        if (articles
                .size() > 0) {
            if (cache.query(category.getName(), String.valueOf(page)) == null) {
                cache.insert(category.getName(),
                        new Gson().toJson(articles),
                        String.valueOf(page));
            } else {
                cache.update(category.getName(),
                        new Gson().toJson(articles),
                        String.valueOf(page));
            }
        }
        articles.clear();
        // Runs after caching, so a stale list is saved before the automatic refresh is sent.
        refreshIfStale();
    }

    /**
     * Looks at the first ArticleBean only, since the loop breaks after it either way. When
     * DateUtils.daysBetween(now, its rec_time) is 2 or more, autoRefresh becomes false, both
     * bounds reset to 0 and onRefresh pulls again. Clearing the flag first keeps the onLoadIndex
     * answering that refresh from starting another; a value of 1 leaves the flag true and the
     * check repeats on the next pull.
     */
    private void refreshIfStale() {
        //自动刷新
        if (autoRefresh) {
            for (Object bean : adapter.b()) {

                if (bean instanceof ArticleBean) {
                    ArticleBean articleBean = (ArticleBean) bean;
                    int diff = DateUtils.daysBetween(System.currentTimeMillis(), articleBean.getRec_time());
                    if (diff >= 2) {
                        //数据过期了， 重新加载
                        autoRefresh = false;
                        firstRecTime = 0;
                        lastRecTime = 0;
                        onRefresh();
                    }
                    break;
                }

            }
        }
    }
}
