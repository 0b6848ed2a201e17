/*
 * Shows a paged list of comments, each with a delete control, and acts as the view for
 * CommentListPresenter. Data moves by a time cursor held in lastTime. A refresh resets the cursor
 * to now and calls loadComments. Reaching the footer calls loadMoreComments with the time of the
 * last comment received. The presenter answers through showComments for a fresh load and
 * appendComments for later pages. A delete starts from onViewAction with a confirm dialog, and
 * isDeleting blocks a second dialog until onDeleteResult or onRequestEnd clears the flag.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.presenter.CommentListPresenter;
import com.tornenor.wuxian.browser.presenter.contract.MineCommentContract;
import com.tornenor.wuxian.browser.view.adapter.MineCommentAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MineCommentFragment extends BaseMvpBackFragment<CommentListPresenter>
        implements MineCommentContract.MineCommentView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2
        , RecyclerArrayAdapter.c_2, ViewActionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    MineCommentAdapter adapter;
    View footerView;
    TextView retryText;
    LinearLayout moreLayout;
    @BindView(R.id.ll_cotent_count_0)
    LinearLayout ll_cotent_count_0;
    @BindView(R.id.tv_return_collect)
    TextView tv_return_collect;
    @BindView(R.id.tv_tip_content)
    TextView tv_tip_content;

    /**
     * Paging cursor sent to the presenter. Each fresh load sets it to System.currentTimeMillis().
     * Each non-empty page moves it to getTime() of that page's last comment, so the next load-more
     * asks for items after that point.
     */
    private long lastTime;
    /**
     * While true, tapping delete shows an in-progress toast instead of the confirm dialog. It is
     * cleared by both delete callbacks and by onRequestEnd.
     */
    boolean isDeleting;

    public static MineCommentFragment newInstance() {
        return new MineCommentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
        initToolbarNav(toolbar);
        initToolbar();
        initRecyclerView();
    }

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @Override
    public void onMessage(String message) {

    }

    private void initToolbar() {
        tv_toolbar_more.setVisibility(View.GONE);
        tv_toolbar.setText(getResources().getString(R.string.my_comment));
        tv_return_collect.setText(getResources().getString(R.string.return_comment));
        tv_tip_content.setText(getResources().getString(R.string.error_comment_count_0));


        // Gives the cursor a value before any request. requestComments overwrites it on the first
        // load.
        lastTime = System.currentTimeMillis();
        isDeleting = false;
    }

    private void initRecyclerView() {
        // The fragment is passed to the adapter as well as set as its item click listener, so row
        // actions come back through onViewAction.
        recyclerView.setAdapterWithProgress(adapter = new MineCommentAdapter(context, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setErrorView(R.layout.view_error);

        // The footer is inflated with no parent and kept in fields together with its retry text
        // and more layout.
        footerView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        retryText = (TextView) ButterKnife.findById(footerView, R.id.tv_retry);
        moreLayout = (LinearLayout) ButterKnife.findById(footerView, R.id.ll_more);

        adapter.a(footerView, this);
        adapter.h(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);

        // Divider between rows: transparent colour, 1dp tall, with the margin_x_small dimension
        // run through dp2px for both side values.
        DividerDecoration decoration =
                new DividerDecoration(android.R.color.transparent,
                        DensityUtil.dp2px(getContext(), 1),
                        DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                        DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small))
                );
        decoration.b(false);
        recyclerView.a(decoration);
        recyclerView.getRecyclerView().setRecyclerListener(new VideoRecycleListener(this));

    }


    @Override
    protected void initData() {
        super.initData();

        requestComments();
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setRefreshListener(this);

        recyclerView.getErrorView().setOnClickListener(new ErrorViewClickListener(this));
    }

    /**
     * Asks for the page after lastTime, so it depends on showComments or appendComments having
     * moved the cursor. After an empty first page the cursor is still the request time.
     */
    private void saveLoadTime() {
        presenter.loadMoreComments(lastTime);
    }

    /**
     * The cursor is reset before the call, so a refresh always starts from the newest comments
     * rather than the last page's time.
     */
    private void requestComments() {
        lastTime = System.currentTimeMillis();
        presenter.loadComments(lastTime);
    }

    @Override
    public void showComments(List<CommentBean> datas) {
        FileLogger.logVerbose("onLoadIndex");
        // An empty page leaves the cursor unchanged. For example, if the last item has time 1000,
        // the next load-more passes 1000, and an empty reply keeps it at 1000.
        if (datas.size() > 0) {
            lastTime = datas.get(datas.size() - 1).getTime();
        }
        adapter.a();
        adapter.a(datas);
    }

    @Override
    public void appendComments(List<CommentBean> datas) {
        FileLogger.logVerbose("onLoadMore");
        if (datas.size() > 0) {
            lastTime = datas.get(datas.size() - 1).getTime();
        }
        adapter.a(datas);
    }

    @Override
    public void showDeleteError(String errorMsg) {
        // Shows the same fixed failure toast as a non-zero delete result.
        Toast.makeText(context, "删除评论失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteResult(MainResponse response, int position) {
        // Only code 0 counts as success. Only then is the row at the position carried from the
        // request passed to the adapter.
        if (response.getCode() == 0) {
            Toast.makeText(context, "删除评论成功！", Toast.LENGTH_SHORT).show();
            adapter.f(position);
        } else {
            Toast.makeText(context, "删除评论失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
        // Cleared on both outcomes, so a failed delete does not lock out later deletes.
        isDeleting = false;
    }

    @Override
    public void onRefresh() {
        requestComments();
    }

    // footer reached: load the next page
    @Override
    public void u() {
        saveLoadTime();
    }

    // item click: open the commented content
    @Override
    public void a(int position) {
        FileLogger.logVerbose("onLoadMore");
        // Opens the content the clicked comment belongs to, looked up by its content id.
        start(ContentFragment.newInstance(adapter.getItem(position).getContentId()));
    }

    @Override
    public void onLoadError(String s) {
        recyclerView.d();
    }

    @Override
    public void onViewAction(int position, View view) {
        FileLogger.logVerbose("onLoadMore");
        // Only the delete control is handled; other views reported by the adapter are ignored.
        if (view.getId() == R.id.sdv_del) {
            if (isDeleting) {
                Toast.makeText(context, getResources().getString(R.string.error_deleting), Toast.LENGTH_SHORT).show();
            } else {
                // Not cancelable, so the user must pick yes or no. The null negative listener only
                // dismisses the dialog, and yes hands the position to MineCommentDeleteListener.
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("确定删除评论么？")
                        .setPositiveButton("是", new MineCommentDeleteListener(this, position))
                        .setNegativeButton("否", null)
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @Override
    public void onRequestEnd(String msg) {
        // Clears the flag for requests that end without reaching onDeleteResult.
        isDeleting = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
