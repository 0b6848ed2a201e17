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
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.presenter.CommentListPresenter;
import com.tornenor.wuxian.browser.presenter.contract.MineCommentContract;
import com.tornenor.wuxian.browser.view.adapter.MineCommentAdapter;

import java.util.List;

/**
 * Read-only list of the user's comments, paged by the time of the last comment shown: pull to
 * refresh, footer load-more, retry on the error view. Row actions are ignored.
 */
public class CommentFragment extends BaseMvpBackFragment<CommentListPresenter>
        implements MineCommentContract.MineCommentView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ll_cotent_count_0)
    LinearLayout ll_cotent_count_0;
    @BindView(R.id.tv_tip_content)
    TextView tv_tip_content;
    MineCommentAdapter adapter;
    View footerView;
    TextView retryText;
    LinearLayout moreLayout;

    /**
     * Paging cursor: the time of the last loaded comment, or now before anything has loaded.
     */
    private long lastTime;

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbar(toolbar);
        tv_toolbar_more.setVisibility(View.GONE);
        tv_toolbar.setText(getResources().getString(R.string.my_comment));
        tv_tip_content.setText(getResources().getString(R.string.error_comment_count_0));

        recyclerView.setAdapterWithProgress(adapter = new MineCommentAdapter(context, new CommentItemListener(this)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);
        footerView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        retryText = ButterKnife.findById(footerView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(footerView, R.id.ll_more);
        adapter.a(footerView, this);
        adapter.h(R.layout.view_nomore);
        DividerDecoration decoration = new DividerDecoration(android.R.color.transparent,
                DensityUtil.dp2px(getContext(), 1),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));
        decoration.b(false);
        recyclerView.a(decoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setRefreshListener(this);
        recyclerView.getErrorView().setOnClickListener(new CommentRefreshClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    @OnClick(R.id.tv_return_collect)
    public void initOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_return_collect:
                pop();
                break;
            default:
                break;
        }
    }

    /**
     * Restarts from the current time, so a refresh fetches the newest comments again.
     */
    @Override
    public void onRefresh() {
        lastTime = System.currentTimeMillis();
        presenter.loadComments(lastTime);
    }

    @Override
    public void u() {
        presenter.loadMoreComments(lastTime);
    }

    @Override
    public void showComments(List<CommentBean> comments) {
        // An empty first page shows the empty-state layout instead of the list.
        ll_cotent_count_0.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);
        if (comments.size() > 0) {
            lastTime = comments.get(comments.size() - 1).getTime();
        }
        adapter.a();
        adapter.a(comments);
    }

    @Override
    public void appendComments(List<CommentBean> comments) {
        if (comments.size() > 0) {
            lastTime = comments.get(comments.size() - 1).getTime();
        }
        adapter.a(comments);
    }

    @Override
    public void onLoadError(String msg) {
        recyclerView.d();
    }

    @Override
    public void onDeleteResult(MainResponse response, int position) {
    }

    @Override
    public void showDeleteError(String msg) {
    }

    @Override
    public void onRequestEnd(String msg) {
    }

    @Override
    public void onMessage(String msg) {
    }
}
