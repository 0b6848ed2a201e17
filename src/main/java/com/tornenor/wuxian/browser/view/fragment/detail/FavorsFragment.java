/*
 * Shows the user's favorited articles in a pull-to-refresh list that pages by publish time.
 * lastPublishedTime is the cursor: a refresh resets it to the current time and asks the presenter
 * for the newest page. Each returned page moves the cursor to the last item's published_at, and
 * loading more passes it back so the next page continues from there. Tapping an item opens it in
 * ContentFragment, and the empty-state button posts a web page event and closes this screen.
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
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.presenter.FavorsPresenter;
import com.tornenor.wuxian.browser.presenter.contract.FavorsContract;
import com.tornenor.wuxian.browser.view.adapter.InfoLeftImagAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FavorsFragment extends BaseMvpBackFragment<FavorsPresenter>
    implements FavorsContract.FavorsView, SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.c_2 {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_toolbar) TextView tv_toolbar;
  @BindView(R.id.tv_toolbar_more) TextView tv_toolbar_more;
  /**
   * Holds the System.currentTimeMillis value after a reset, or the last loaded article's
   * published_at afterwards. It is sent to the presenter on every refresh and loadMore.
   */
  private long lastPublishedTime;
  @BindView(R.id.recyclerView) EasyRecyclerView recyclerView;
  @BindView(R.id.ll_cotent_count_0) LinearLayout ll_cotent_count_0;
  @BindView(R.id.tv_return_collect) TextView tv_return_collect;

  InfoLeftImagAdapter adapter;
  LinearLayout moreLayout;
  TextView retryText;
  View moreView;

  public static FavorsFragment newInstance() {
    return new FavorsFragment();
  }

  private void resetLastPublishedTime() {
    lastPublishedTime = System.currentTimeMillis();
  }

  private void initViews() {
    // The adapter field is first assigned here, so the adapter calls elsewhere depend on initViews
    // having run.
    recyclerView.setAdapterWithProgress(adapter = new InfoLeftImagAdapter(activity));
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setErrorView(R.layout.view_error);
    // The footer is inflated without a parent, and retryText and moreLayout are looked up inside
    // it.
    moreView = LayoutInflater.from(activity).inflate(R.layout.view_more, null);
    retryText = (TextView) ButterKnife.findById(moreView, R.id.tv_retry);
    moreLayout = (LinearLayout) ButterKnife.findById(moreView, R.id.ll_more);
    adapter.a(moreView,this);
    adapter.h(R.layout.view_nomore);
    adapter.setOnItemClickListener(this);
    // The divider is transparent and one dp high, and the x-small margin dimension passed through
    // dpToPx supplies the two side values.
    DividerDecoration itemDecoration = new DividerDecoration(android.R.color.transparent,
        DensityUtil.dpToPx(getContext(), 1), DensityUtil.dpToPx(getContext(),
        getResources().getDimension(R.dimen.margin_x_small)),
        DensityUtil.dpToPx(getContext(), getResources().getDimension(R.dimen.margin_x_small)));
    itemDecoration.b(false);
    recyclerView.a(itemDecoration);
    recyclerView.getRecyclerView().setRecyclerListener(new FavorsRecycleListener(this));

  }

  // Event type 14 reloads the favorites list
  @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.PROFILE_TAG")
  private void updateProfileAsync(ProfileEvent event) {
    if (event.getType() == 14) {
      resetLastPublishedTime();
      presenter.refresh(lastPublishedTime);
    }
  }

  @Override protected void initListener() {
    super.initListener();
    recyclerView.setRefreshListener(this);
    recyclerView.getErrorView().setOnClickListener(new FavorsRefreshListener(this));
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_recycler_view;
  }

  @Override protected void initData() {
    super.initData();
    // This uses whatever cursor is held at the time; initView sets it to the current time.
    presenter.refresh(lastPublishedTime);
  }

  @Override protected FavorsPresenter createPresenter() {
    return new FavorsPresenter();
  }

  @Override protected void initView(LayoutInflater inflater) {
    super.initView(inflater);
    // Registering lets updateProfileAsync receive events posted under its tag on the main thread.
    EventBus.getDefault().register(this);
    resetLastPublishedTime();
    initToolbar(toolbar);
    initViews();
  }

  @Override public void showRefreshData(List<ArticleBean> result) {
    // An empty result shows the empty-state layout and leaves both the adapter contents and the
    // cursor untouched. A null list would throw here.
    if (result.size() <= 0) {
      ll_cotent_count_0.setVisibility(View.VISIBLE);

    } else {
      ll_cotent_count_0.setVisibility(View.GONE);
      // For example, a page whose last item has published_at 1600 leaves the cursor at 1600, and
      // the next loadMore sends that value to the presenter.
      lastPublishedTime = result.get(result.size() - 1).getPublished_at();
      adapter.a();
      adapter.a(result);
    }
  }

  @Override public void showRefreshError(String result) {
   recyclerView.d();
  }

  @Override public void showMoreData(List<ArticleBean> articleBeen) {
    if (articleBeen.size() > 0) {
      // An empty page keeps the previous cursor, so a further loadMore asks again from the same
      // point.
      lastPublishedTime = articleBeen.get(articleBeen.size() - 1).getPublished_at();
    }
    adapter.a(articleBeen);
  }

  @Override public void showMoreError(String result) {
    adapter.n();
  }

  @Override public void showError(String result) {
  }

  @Override public void a(int position) {
    ArticleBean articleBean = adapter.getItem(position);
    start(ContentFragment.newInstance(articleBean));
  }

  @OnClick(R.id.tv_return_collect) public void initOnClickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_return_collect:
        // The event is posted before pop, so it goes out while this fragment is still on the back
        // stack.
        EventBus.getDefault().post(new WebPageEvent(6,"1"),"WebPageFragment.WEBPAGE_TAG");
        pop();
        break;
      default:
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onRefresh() {
    resetLastPublishedTime();
    presenter.refresh(lastPublishedTime);
  }

  /**
   * This pages forward from the cursor set by the last refresh or page, and does not reset it.
   */
  @Override public void u() {
    presenter.loadMore(lastPublishedTime);
  }

}
