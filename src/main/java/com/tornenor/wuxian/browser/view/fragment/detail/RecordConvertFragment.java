/*
 * Shows a paged list of RecordConvertBean in an EasyRecyclerView with pull-to-refresh, a load-more
 * footer and an error view with retry. initViews sets the toolbar title and calls setupRecycler;
 * initData and pull-to-refresh call presenter.refresh, and the footer's load-more calls
 * presenter.loadMore. Results return through the RecordConvertView callbacks: onListLoaded adds a
 * full list, onListRefreshed appends a page, and the error callbacks switch the error view or the
 * footer's retry text.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;
import com.tornenor.wuxian.browser.presenter.RecordPresenter;
import com.tornenor.wuxian.browser.presenter.contract.RecordConvertContract;
import com.tornenor.wuxian.browser.view.adapter.RecordConvertAdapter;

import java.util.List;

public class RecordConvertFragment extends BaseMvpBackFragment<RecordPresenter> implements RecordConvertContract.RecordConvertView, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 中间的Title文本
     */
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;

    /**
     * 右边的文本
     */
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    /**
     * 数据适配器
     */
    private RecordConvertAdapter adapter;

    /**
     * 列表
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * 加载更多view
     */
    View emptyView;

    /**
     * 重试Text
     */
    TextView retryText;

    /**
     * 更多
     */
    LinearLayout moreLayout;

    /**
     * 创建fragment的工厂方法
     *
     * @return 转赠记录实例
     */
    public static RecordConvertFragment newInstance() {
        return new RecordConvertFragment();
    }


    /**
     * 刷新与错误重试监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        recyclerView.setRefreshListener(this);
        // getErrorView exists only after setupRecycler calls setErrorView, so this relies on
        // initViews having run first; a tap on the error view goes to
        // RecordConvertRefreshListener.
        recyclerView.getErrorView().setOnClickListener(new RecordConvertRefreshListener(this));
    }

    /**
     * 初始化请求数据
     */
    @Override
    protected void initData() {
        super.initData();
        // First page request on start; its results arrive through the RecordConvertView callbacks.
        presenter.refresh();
    }

    public void setupRecycler() {
        adapter = new RecordConvertAdapter(context);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //网络请求错误时显示的View
        recyclerView.setErrorView(R.layout.view_error);

        //加载更多View
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        // The footer holds both the loading row and the retry text; onRefreshError and
        // onListRefreshed swap their visibility so only one shows.
        retryText = ButterKnife.findById(emptyView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(emptyView, R.id.ll_more);
        // Registering this fragment as OnLoadMoreListener is what makes onLoadMore, and so
        // presenter.loadMore, run when the footer is reached.
        adapter.setMore(emptyView, this);

        //没有更多数据时显示的View
        adapter.h(R.layout.view_nomore);
        // This fragment is the item-click listener only until the first click, when onItemClick
        // replaces it.
        adapter.setOnItemClickListener(this);
    }

    /**
     * LifeCycle
     */
    @Override
    protected void initViews(LayoutInflater inflater) {

        super.initViews(inflater);

        /*Set ToolBar*/
        initToolbar(toolbar);

        /*Right enter invisible*/
        tv_toolbar_more.setVisibility(View.GONE);

        /*Set ToolBar Title*/
        tv_toolbar.setText(getResources().getString(R.string.record_convert));

        setupRecycler();
    }

    /**
     * LifeCycle
     *
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_convert;
    }


    /**
     * 点击事件
     *
     * @param v view
     */
    @OnClick({})
    public void initOnClickListener(View v) {
    }

    /**
     * @see RecordPresenter
     */
    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    /**
     * @see RecordPresenter
     */
    @Override
    public void showError(String msg) {
    }

    /**
     * 列表加载监听
     *
     * @param recordConvertList 列表数据
     */
    @Override
    public void onListLoaded(List<RecordConvertBean> recordConvertList) {
        // No empty batch is appended here after a short list, unlike onListRefreshed.
        adapter.a();
        adapter.addAll(recordConvertList);
    }

    /**
     * 加载失败
     */
    @Override
    public void onLoadError(String msg) {
        recyclerView.d();
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    /**
     * 加载更多失败回调，显示重试
     */
    @Override
    public void onRefreshError(String msg) {
        // Hides the footer's loading row and shows the retry text in its place.
        moreLayout.setVisibility(View.GONE);
        retryText.setVisibility(View.VISIBLE);
    }

    /**
     * 列表项点击监听
     *
     * @param position 位置
     */
    @Override
    public void onItemClick(int position) {
        // Each click swaps in a new RecordConvertItemClickListener bound to this fragment; no
        // action is taken for the clicked position itself.
        adapter.setOnItemClickListener(new RecordConvertItemClickListener(this));
    }

    /**
     * 追加列表数据回调
     *
     * @param recordConvertList 列表数据
     */
    @Override
    public void onListRefreshed(List<RecordConvertBean> recordConvertList) {
        adapter.addAll(recordConvertList);
        // Restores the loading row in case an earlier error had replaced it with the retry text.
        moreLayout.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        // A page shorter than getPageSize means the data has ended: with a page size of 10 and 7
        // rows, an empty batch is also appended, which the adapter takes as the signal for its
        // no-more state.
        if (recordConvertList.size() < presenter.getPageSize()) {
            adapter.addAll(new RecordConvertBean[0]);
        }
    }
}
