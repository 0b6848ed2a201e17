/*
 * Shows MessageBean items in an EasyRecyclerView fed by MessagePresenter. initView registers with
 * EventBus and builds the adapter, footer and divider, and initData then makes the first
 * presenter.refresh() call, which swipe-to-refresh repeats. The presenter answers through the view
 * callbacks, whose results go to the adapter. A long press asks for confirmation before
 * MessageDeleteDialogListener takes over, onDeleteSuccess hands the deleted position back to the
 * adapter, and a tap opens the item in MessageReadFragment.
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
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.presenter.MessagePresenter;
import com.tornenor.wuxian.browser.presenter.contract.MessageContract;
import com.tornenor.wuxian.browser.view.adapter.NotificationAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.MessageView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.d_2, RecyclerArrayAdapter.c_2 {
    @BindView(R.id.recyclerView)
    EasyRecyclerView     recyclerView;
    /**
     * Created in setupRecyclerView and used without null checks by every presenter callback below.
     */
    NotificationAdapter  adapter;
    /**
     * Footer inflated from view_more and passed to the adapter together with this fragment;
     * retryText and moreLayout are looked up inside it.
     */
    View                 moreView;
    TextView             retryText;
    LinearLayout         moreLayout;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @OnClick({})
    public void initOnClickListener(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_nav_recycler_view;
    }

    @Override
    protected void initView(LayoutInflater layoutInflater) {
        super.initView(layoutInflater);
        EventBus.getDefault().register(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new NotificationAdapter(d);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(d));
        recyclerView.setErrorView(R.layout.view_error);
        moreView = LayoutInflater.from(d).inflate(R.layout.view_more, null);
        retryText = ButterKnife.findById(moreView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(moreView, R.id.ll_more);
        adapter.a(moreView, this);
        adapter.h(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Transparent rows of 1 dp between items, with the margin_x_small dimension run through
        // dp2px for the last two arguments.
        DividerDecoration divider = new DividerDecoration(android.R.color.transparent, DensityUtil.dp2px(getContext(), 1.0F),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));
        divider.b(false);
        recyclerView.a(divider);
        recyclerView.getRecyclerView().setRecyclerListener(new MessageViewRecycleListener(this));
    }

    @Override
    public boolean c(final int position) {
        // Nothing is removed here. The dialog cannot be dismissed with Back or an outside tap, and
        // only the yes button acts, through MessageDeleteDialogListener, which is given the
        // pressed position. Returns true in every case.
        new AlertDialog.Builder(d).setTitle("提示").setMessage("确定删除么？").setPositiveButton("是", new MessageDeleteDialogListener(this, position)).setNegativeButton("否", null)
                .setCancelable(false).show();
        return true;
    }

    @Override
    public void a(int position) {
        // The item at the tapped position is cast to MessageBean and placed in the new
        // MessageReadFragment's arguments.
        a(MessageReadFragment.newInstance((MessageBean) adapter.getItem(position)));
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setRefreshListener(this);
        // Taps on the error view set in setupRecyclerView are handled by
        // MessageRefreshClickListener.
        recyclerView.getErrorView().setOnClickListener(new MessageRefreshClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load takes the same presenter.refresh() path as swipe-to-refresh, so both end
        // in onRefreshSuccess or onRefreshFailed.
        presenter.refresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreSuccess(List<MessageBean> beans) {
        adapter.a(beans);
        // a page shorter than the page size means there is nothing more to load
        if (beans.size() < presenter.getPageSize()) {
            adapter.a(new MessageBean[0]);
        }
    }

    @Override
    public void onRefreshSuccess(List<MessageBean> beans) {
        // Called with no arguments before the beans are passed in, a step the load-more path does
        // not take.
        adapter.a();
        adapter.a(beans);
        // Same short-page check as in onLoadMoreSuccess. With a page size of 10, 4 beans take the
        // branch and exactly 10 do not, so after a full last page only a later load returning 0
        // beans takes it.
        if (beans.size() < presenter.getPageSize()) {
            adapter.a(new MessageBean[0]);
        }
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        // A failed page load makes the same adapter call as a short page.
        adapter.a(new MessageBean[0]);
    }

    @Override
    public void onDeleteFailed(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onDeleteSuccess(int pos, MainResponse bean) {
        adapter.f(pos);
    }

    @Override
    public void u() {
        // Only requests the next page; the result arrives through onLoadMoreSuccess or
        // onLoadMoreFailed.
        presenter.loadMore();
    }

    @Override
    public void onRefreshFailed(String msg) {
        recyclerView.f();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }
}
