/*
 * Shows the reminder list in an EasyRecyclerView with pull-to-refresh, a load-more footer, an
 * error view with retry and long-press deletion. initViews registers with EventBus and calls
 * setupRecycler; initData requests the first page, resets the reminder red-point count and
 * broadcasts the red points as JSON. Refresh and load-more go to ReminderPresenter, whose results
 * return through the ReminderView callbacks; a long press opens a confirm dialog whose yes-button
 * listener receives the item position.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.TypeBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;
import com.tornenor.wuxian.browser.presenter.ReminderPresenter;
import com.tornenor.wuxian.browser.presenter.contract.ReminderContract;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.adapter.NotificationAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ReminderFragment extends BaseMvpFragment<ReminderPresenter> implements ReminderContract.ReminderView,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        RecyclerArrayAdapter.OnItemClickListener,
        RecyclerArrayAdapter.OnItemLongClickListener {

    NotificationAdapter adapter;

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

    public static ReminderFragment newInstance() {
        return new ReminderFragment();
    }

    private void setupRecycler() {
        adapter = new NotificationAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //网络请求错误时显示的View
        recyclerView.setErrorView(R.layout.view_error);

        //加载更多View
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        // retryText and moreLayout are looked up from the footer, but the error callbacks here
        // call recyclerView.f() rather than toggling them.
        retryText = ButterKnife.findById(emptyView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(emptyView, R.id.ll_more);
        // Makes this fragment's onLoadMore, and so presenter.loadMore, run when the footer is
        // reached.
        adapter.setMore(emptyView, this);


        //没有更多数据时显示的View
        adapter.h(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // A transparent divider, so rows are separated by spacing only; height comes from
        // DensityUtil.dip2px of 1.0 and both side values from the margin_x_small dimension.
        DividerDecoration dividerDecoration = new DividerDecoration(android.R.color.transparent, DensityUtil.dip2px(getContext(), 1.0F), DensityUtil.dip2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)), DensityUtil.dip2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));//color and height
        dividerDecoration.b(false);
        recyclerView.a(dividerDecoration);
        /**
         * 释放
         */
        recyclerView.getRecyclerView().setRecyclerListener(new ReminderRecycleListener(this));
    }

    @Override
    protected void setListener() {
        super.setListener();
        recyclerView.setRefreshListener(this);
        // getErrorView exists only after setupRecycler's setErrorView, so this needs initViews to
        // have run; a tap goes to ReminderRefreshListener.
        recyclerView.getErrorView().setOnClickListener(new ReminderRefreshListener(this));
    }

    /**
     * 刷新并清除提醒红点
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.refresh();
        // When getRedPoints returns null the count is not reset, and Gson serializes the null as
        // the JSON text null in the posted event.
        if (AppPrefs.getInstance(context).getRedPoints() != null) {
            AppPrefs.getInstance(context).getRedPoints().setReminderCount(0);
        }
        // Posted without a tag; the 19 type code and the JSON payload are read by whichever
        // subscriber handles TypeBean.
        EventBus.getDefault().post(new TypeBean(19, new com.google.gson.Gson().toJson(AppPrefs.getInstance(context).getRedPoints())));
    }

    @Override
    public void onListLoaded(List<ReminderBean> reminderList) {
        adapter.a();
        adapter.addAll(reminderList);
        // A page shorter than getPageSize is followed by an empty batch marking the end of data
        // for the load-more footer, e.g. page size 20 with 12 rows received.
        if (reminderList.size() < presenter.getPageSize())
            adapter.addAll(new ReminderBean[0]);
    }

    @Override
    public void onLoadError(String msg) {
        // Load errors and refresh errors both end in this same f() call on the list view.
        recyclerView.f();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {

        super.initViews(inflater);

        EventBus.getDefault().register(this);

        setupRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_nav_recycler_view;
    }

    @OnClick({})
    public void initOnClickListener(View v) {
    }

    @Override
    protected ReminderPresenter createPresenter() {
        return new ReminderPresenter();
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * 删除列表项
     *
     * @param position 位置
     * @return 是否长按删除
     */
    @Override
    public boolean onItemLongClick(int position) {
        // Deletion needs confirmation: the dialog cannot be dismissed by back or outside taps,
        // only by 是 or 否, and only 是 gets a listener, built with the long-pressed position.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除么？")
                .setPositiveButton("是", new ReminderDialogClickListener(this, position))
                .setNegativeButton("否", null)
                .setCancelable(false)
                .show();
        // Returning true consumes the long press so it is not also handled as a normal click.
        return true;
    }

    @Override
    public void onListRefreshed(List<ReminderBean> reminderList) {
        // Appends a further page; the same short-page rule as onListLoaded applies.
        adapter.addAll(reminderList);
        if (reminderList.size() < presenter.getPageSize())
            adapter.addAll(new ReminderBean[0]);
    }

    @Override
    public void onRefreshError(String msg) {
        recyclerView.f();
    }

    /**
     * 删除回调
     *
     * @param position     位置
     * @param mainResponse 响应
     */
    @Override
    public void onDeleteSuccess(final int position, MainResponse mainResponse) {
        // The response body is not used; only the position reaches the adapter.
        adapter.f(position);
    }

    @Override
    public void onDeleteError(String msg) {
    }

    /**
     * 触屏点击
     *
     * @param position 点击位置
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }
}
