package com.tornenor.wuxian.browser.view.fragment.detail;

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
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;
import com.tornenor.wuxian.browser.presenter.AnnouncementPresenter;
import com.tornenor.wuxian.browser.presenter.contract.AnnouncementContract;
import com.tornenor.wuxian.browser.view.adapter.NotificationAdapter;

import java.util.List;

/**
 * 消息中心的公告页：下拉刷新、滑到底加载下一页，出错时点错误页重试。
 */
public class AnnouncementFragment extends BaseMvpFragment<AnnouncementPresenter> implements AnnouncementContract.AnnouncementView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2 {
    @BindView(R.id.recyclerView)
    EasyRecyclerView     recyclerView;
    NotificationAdapter  adapter;
    /**
     * 加载更多view
     */
    View                 moreView;
    TextView             retryText;
    LinearLayout         moreLayout;

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_nav_recycler_view;
    }

    @Override
    protected AnnouncementPresenter createPresenter() {
        return new AnnouncementPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        adapter = new NotificationAdapter(context);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //网络请求错误时显示的View
        recyclerView.setErrorView(R.layout.view_error);
        moreView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        retryText = ButterKnife.findById(moreView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(moreView, R.id.ll_more);
        adapter.a(moreView, this);
        //没有更多数据时显示的View
        adapter.h(R.layout.view_nomore);
        DividerDecoration divider = new DividerDecoration(android.R.color.transparent, DensityUtil.dp2px(getContext(), 1.0F),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));
        divider.b(false);
        recyclerView.a(divider);
        /**
         * 释放
         */
        recyclerView.getRecyclerView().setRecyclerListener(new AnnouncementRecycleListener(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setRefreshListener(this);
        recyclerView.getErrorView().setOnClickListener(new AnnouncementRefreshListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.refresh();
    }

    /**
     * 第一页：替换列表；不足一页时不再加载更多
     */
    @Override
    public void showAnnouncements(List<AnnouncementBean> announcements) {
        adapter.a();
        adapter.a(announcements);
        if (announcements.size() < AnnouncementPresenter.getPageSize()) {
            adapter.a(new AnnouncementBean[0]);
        }
    }

    /**
     * 下一页：接在后面
     */
    @Override
    public void appendAnnouncements(List<AnnouncementBean> announcements) {
        adapter.a(announcements);
        if (announcements.size() < AnnouncementPresenter.getPageSize()) {
            adapter.a(new AnnouncementBean[0]);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        recyclerView.d();
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        adapter.n();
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
    public void u() {
        presenter.loadMore();
    }
}
