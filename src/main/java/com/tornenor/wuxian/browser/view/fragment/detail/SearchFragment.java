package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.ui.BaseItemHolder;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.AssociateBean;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.DateUtils;
import com.tornenor.wuxian.browser.prefs.RegexUtil;
import com.tornenor.wuxian.browser.presenter.ArticlePresenter2;
import com.tornenor.wuxian.browser.presenter.contract.ArticleContract;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.adapter.HotWordsAdapter;
import com.tornenor.wuxian.browser.view.adapter.InfoListADAdapter;
import com.tornenor.wuxian.browser.view.adapter.SearchHistoryListAdapter;
import com.tornenor.wuxian.browser.view.fragment.BrowserFragment;
import com.tornenor.wuxian.browser.view.widget.SelectEnginesPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：搜索引擎选择、输入联想词、搜索历史、热搜词。
 * <p>
 * 网页搜索（searchType 0）用当前搜索引擎打开结果页，输入的是网址或 IP 时直接打开；
 * 资讯搜索（searchType 2）在本页列表里显示搜到的文章。
 * 输入停顿 800 毫秒后请求联想词（SearchHotWordRunnable）。
 */
public class SearchFragment extends BaseMvpBackFragment<ArticlePresenter2>
        implements ArticleContract.ArticleView, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener, ViewActionListener {

    /** 网页搜索：历史列表 0 */
    public static final int SEARCH_TYPE_WEB = 0;
    /** 资讯搜索：历史列表 2 */
    public static final int SEARCH_TYPE_NEWS = 2;

    /** 热词来源与条数（同 InitService） */
    private static final String HOT_WORDS_PID = "sogou";
    private static final int HOT_WORDS_NUM = 10;
    private static final int HOT_WORDS_LENGTH = 10;
    /** 资讯搜索结果按时间排 */
    private static final String ARTICLE_ORDER = "new";

    @BindView(R.id.iv_search)
    SimpleDraweeView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.lv_history)
    ListView lv_history;
    @BindView(R.id.gv_hot_words)
    GridView gv_hot_words;
    @BindView(R.id.lv_recommend)
    ListView lv_recommend;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    int searchType;
    /** 从浏览页打开时的当前网址，预填在输入框里 */
    String currentUrl;
    String keyword;

    SelectEnginesPopupWindow enginePopup;
    SearchHistoryListAdapter historyAdapter;
    SearchHistoryListAdapter recommendAdapter;
    HotWordsAdapter hotWordAdapter;
    InfoListADAdapter articleAdapter;

    final Handler handler = new Handler(Looper.getMainLooper());
    Runnable searchRunnable;

    public static SearchFragment newInstance(int searchType) {
        return newInstance(searchType, null);
    }

    public static SearchFragment newInstance(int searchType, String currentUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("currentUrl", currentUrl);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ArticlePresenter2 createPresenter() {
        return new ArticlePresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchType = getArguments().getInt("searchType", SEARCH_TYPE_WEB);
            currentUrl = getArguments().getString("currentUrl");
        }
        searchRunnable = new SearchHotWordRunnable(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // 搜索引擎图标与选择弹窗
        h.g.a.a.d_2.a().a(iv_search, AppPrefs.getInstance(context).getSearchEngine().getIcon());
        enginePopup = new SelectEnginesPopupWindow(context, AppPrefs.getInstance(context).getWebSearchList());
        enginePopup.setOnWindowItemClickListener(new SearchEngineSelectListener(this));

        // 搜索历史：删除监听要在条目创建之前设好
        historyAdapter = new SearchHistoryListAdapter(context);
        historyAdapter.setOnClearHistoryListener(new SearchHistoryDeleteListener(this));
        lv_history.setAdapter(historyAdapter);
        lv_history.setOnItemClickListener(new SearchSuggestionItemListener(this));

        // 热搜词
        hotWordAdapter = new HotWordsAdapter(context);
        gv_hot_words.setAdapter(hotWordAdapter);
        gv_hot_words.setOnItemClickListener(new SearchHotWordItemListener(this));

        // 联想词：与历史同样的条目，但没有删除按钮
        recommendAdapter = new SearchHistoryListAdapter(context) {
            @Override
            protected void bindItemView(int position, View view, BaseItemHolder holder) {
                view.findViewById(R.id.iv_clear).setVisibility(View.GONE);
            }
        };
        lv_recommend.setAdapter(recommendAdapter);
        lv_recommend.setOnItemClickListener(new SearchRecommendItemListener(this));

        // 资讯搜索结果
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.getErrorView().setOnClickListener(new SearchRetryClickListener(this));
        recyclerView.setRefreshListener(this);
        recyclerView.getRecyclerView().setRecyclerListener(new SearchRecycleListener(this));
        recyclerView.setAdapterWithProgress(articleAdapter = new InfoListADAdapter(context, this));
        articleAdapter.setMore(R.layout.view_more, this);
        articleAdapter.setNoMore(R.layout.view_nomore);
        articleAdapter.setOnItemClickListener(this);

        et_search.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void initData() {
        showHistory();
        showHotWords(AppPrefs.getInstance(context).getHotWords());
        presenter.loadHotWords(HOT_WORDS_PID, HOT_WORDS_NUM, HOT_WORDS_LENGTH);
        if (!TextUtils.isEmpty(currentUrl)) {
            et_search.setText(currentUrl);
            et_search.selectAll();
        }
        et_search.requestFocus();
    }

    /** 有历史时显示历史区 */
    private void showHistory() {
        List<String> history = AppPrefs.getInstance(context).getSearchHistory(searchType);
        historyAdapter.setItems(history);
        ll_history.setVisibility(history == null || history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * true：显示联想词列表；false：收起联想词和搜索结果，回到历史与热搜。
     */
    void showSearchResult(boolean show) {
        lv_recommend.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索一个词或网址：记入历史，网页搜索交给浏览页，资讯搜索在本页列出文章。
     */
    void search(String query) {
        if (query == null || query.trim().length() == 0) {
            return;
        }
        keyword = query.trim();
        handler.removeCallbacks(searchRunnable);
        DateUtils.hideKeyboard(et_search, context);
        AppPrefs.getInstance(context).addSearchHistory(searchType, keyword);
        if (searchType == SEARCH_TYPE_NEWS) {
            showHistory();
            lv_recommend.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            articleAdapter.clear();
            recyclerView.showProgress();
            onRefresh();
        } else {
            openUrl(keyword, toUrl(keyword));
        }
    }

    /** 既不是网址也不是 IP 时，用当前搜索引擎搜索 */
    private String toUrl(String urlOrQuery) {
        String urlMatcher = "^(((http|https)?://)?)?(.*:.*@)?[a-z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[a-z]{2,5}"
                + "(:[0-9]{1,5})?((\\/|\\?).*)?"
                + "(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?$";
        String IPMatcher = "((http|https)://)?((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d"
                + "|((1\\d{2})|([1-9]?\\d)))(:\\d{0,5})?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?";
        if (!RegexUtil.matches(urlMatcher, urlOrQuery) && !RegexUtil.matches(IPMatcher, urlOrQuery)) {
            return AppPrefs.getInstance(context).getSearchEngine().getUrl().replace("{keyword}", urlOrQuery);
        }
        if (!urlOrQuery.startsWith("http") && !urlOrQuery.startsWith("HTTP")) {
            return "http://" + urlOrQuery;
        }
        return urlOrQuery;
    }

    /** 在浏览页里打开：已在浏览页时直接加载，否则启动浏览页 */
    private void openUrl(String title, String url) {
        if (getActivity() instanceof BrowserAcitivity && b(BrowserFragment.class) != null) {
            b(BrowserFragment.class).loadPage(title, url);
        } else {
            Intent intent = new Intent(context, BrowserAcitivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        pop();
    }

    @OnClick({R.id.iv_search, R.id.iv_clear, R.id.tv_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                DateUtils.hideKeyboard(et_search, context);
                enginePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_clear:
                et_search.setText("");
                break;
            case R.id.tv_search:
                search(et_search.getText().toString());
                break;
            case R.id.tv_cancel:
                DateUtils.hideKeyboard(et_search, context);
                pop();
                break;
            default:
                break;
        }
    }

    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction() {
        search(et_search.getText().toString());
        return true;
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        iv_clear.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        // 改了输入就收起上一次的资讯结果
        recyclerView.setVisibility(View.GONE);
    }

    /** 资讯搜索：从头再搜一次 */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(keyword)) {
            presenter.resetArticles(keyword, ARTICLE_ORDER);
        }
    }

    /** 资讯搜索：下一页 */
    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(keyword)) {
            presenter.refreshArticles(keyword, ARTICLE_ORDER);
        }
    }

    @Override
    public void onItemClick(int position) {
        openArticle(position);
    }

    @Override
    public void onViewAction(int position, View view) {
        openArticle(position);
    }

    private void openArticle(int position) {
        Object item = articleAdapter.getItem(position);
        if (item instanceof ArticleBean) {
            ((ArticleBean) item).setReaded(true);
            articleAdapter.notifyItemChanged(position);
            start(ContentFragment.newInstance((ArticleBean) item));
        }
    }

    @Override
    public void showRefreshedArticles(ArticleResBean res) {
        articleAdapter.clear();
        List<ArticleBean> list = res.getData();
        if (list == null || list.isEmpty()) {
            recyclerView.showEmpty();
            return;
        }
        articleAdapter.addAll(list);
        if (list.size() < ArticlePresenter2.getPageSize()) {
            articleAdapter.stopMore();
        }
    }

    @Override
    public void appendArticles(ArticleResBean res) {
        List<ArticleBean> list = res.getData();
        if (list == null || list.isEmpty()) {
            articleAdapter.stopMore();
            return;
        }
        articleAdapter.addAll(list);
    }

    @Override
    public void showRefreshError(String msg) {
        FileLogger.logVerbose("SearchFragment", "搜索文章失败：" + msg);
        recyclerView.showError();
    }

    @Override
    public void showLoadMoreError(String msg) {
        FileLogger.logVerbose("SearchFragment", "加载更多失败：" + msg);
        articleAdapter.pauseMore();
    }

    /** 联想词：只显示仍是当前输入的那一次的结果 */
    @Override
    public void showAssociates(AssociateBean bean) {
        if (rootView == null || TextUtils.isEmpty(keyword) || recyclerView.getVisibility() == View.VISIBLE) {
            return;
        }
        List<String> words = bean.getS() == null ? new ArrayList<String>() : bean.getS();
        recommendAdapter.setItems(words);
        showSearchResult(!words.isEmpty());
    }

    @Override
    public void showAssociateError(String msg) {
        FileLogger.logVerbose("SearchFragment", "联想词失败：" + msg);
    }

    @Override
    public void showHotWords(List<HotWordsBean> words) {
        if (rootView == null || words == null) {
            return;
        }
        hotWordAdapter.setItems(words);
    }

    @Override
    public void showHotWordsError(String msg) {
        FileLogger.logVerbose("SearchFragment", "热词失败：" + msg);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(searchRunnable);
        if (enginePopup != null && enginePopup.isShowing()) {
            enginePopup.dismiss();
        }
        super.onDestroyView();
    }
}
