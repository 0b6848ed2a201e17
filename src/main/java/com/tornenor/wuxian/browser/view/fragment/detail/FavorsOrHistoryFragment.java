/*
 * Lists either saved favourites (page 0) or browsing history (page 1) inside a
 * MineCategoryListFragment parent. initView registers with the EventBus, opens FavorStore and
 * HistoryDao, then builds the adapter, divider and load-more footer. loadData fills the adapter
 * from the store that matches the page. For a logged-in favourites page it instead adds a sticky
 * header and requests favourited articles through the presenter, and onArticlesLoaded or
 * onLoadFinished fill the list. ClearCategoryEvent links the two pages: starring a history row
 * posts type 1 so the favourites page reloads, and deleting checked favourites posts type 2 so the
 * history page reloads.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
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
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;
import com.tornenor.base.ui.BaseMvpFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.db.FavorStore;
import com.tornenor.wuxian.browser.db.HistoryDao;
import com.tornenor.wuxian.browser.db.bean.FavorBean;
import com.tornenor.wuxian.browser.db.bean.HistoryBean;
import com.tornenor.wuxian.browser.model.share.ClearCategoryEvent;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.presenter.FavorsOrHistoryPresenter;
import com.tornenor.wuxian.browser.presenter.contract.FavorsOrHistoryContract;
import com.tornenor.wuxian.browser.view.adapter.FavorsOrHistoryAdapter;
import com.tornenor.wuxian.browser.view.adapter.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FavorsOrHistoryFragment extends BaseMvpFragment<FavorsOrHistoryPresenter> implements RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.c_2, FavorsOrHistoryContract.FavorsOrHistoryView, ViewActionListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    FavorsOrHistoryAdapter adapter;
    TextView retryView;
    LinearLayout moreLayout;
    private HistoryDao historyStore;
    private FavorStore favorStore;
    /**
     * These hold rows read from FavorStore and HistoryDao and are handed to the adapter. The event
     * handler clears its list before re-reading, while the load paths only append.
     */
    private List<HistoryBean> historyItems = new ArrayList<>();
    private List<FavorBean> favorItems = new ArrayList<>();
    private List<ArticleBean> articles = new ArrayList<>();
    View moreView;

    /**
     * 0 means favourites and 1 means history. The value is set from the "currentPage" argument in
     * getLayoutId. Other values match no branch in loadData, the event handler, onViewAction or
     * the row click.
     */
    private int currentPage = 0;

    /**
     * This must run before any load, because loadData, onViewAction and the event handler all read
     * these stores.
     */
    private void initPresenters() {
        /*收藏数据库*/
        favorStore = new FavorStore(activity);
        /*历史记录数据库*/
        historyStore = new HistoryDao(activity);
    }

    private void initViews() {
        adapter = new FavorsOrHistoryAdapter(activity, this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setErrorView(R.layout.view_error);
        /*加载更多*/
        moreView = LayoutInflater.from(activity).inflate(R.layout.view_more, null);
        retryView = ButterKnife.findById(moreView, R.id.tv_retry);
        moreLayout = ButterKnife.findById(moreView, R.id.ll_more);

        adapter.a(moreView, this);
        adapter.h(R.layout.view_nomore);
        adapter.setOnItemClickListener(this);

        DividerDecoration dividerDecoration = new DividerDecoration(
                android.R.color.transparent, DensityUtil.dp2px(getContext(), 1f),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)),
                DensityUtil.dp2px(getContext(), getResources().getDimension(R.dimen.margin_x_small)));//color can be 0 if there is no line
        dividerDecoration.b(false);
        recyclerView.a(dividerDecoration);
    }

    /**
     * The page index is stored in the fragment arguments so that getLayoutId can read it back,
     * including after Android re-creates the fragment.
     */
    public static FavorsOrHistoryFragment newInstance(int currentPage) {
        Bundle args = new Bundle();
        FavorsOrHistoryFragment fragment = new FavorsOrHistoryFragment();
        args.putInt("currentPage", currentPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FavorsOrHistoryPresenter createPresenter() {
        return new FavorsOrHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        // currentPage is only ever set here. A missing bundle leaves it at 0, which is the
        // favourites page.
        Bundle args = getArguments();
        if (args != null) {
            currentPage = args.getInt("currentPage");
        }
        return R.layout.fragment_list_page;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // For the favourites page when logged out, and for the history page, rows come straight
        // from the local store. An empty result calls f() on the list and a non-empty one calls
        // n() on the adapter; every fill path uses this same pair.
        if (currentPage == 0) {
            if (!AppPrefs.getInstance(activity).isLoggedIn()) {
                favorItems.addAll(favorStore.getAll());
                adapter.a(favorItems);
                if (favorItems.size() == 0) {
                    recyclerView.f();
                } else {
                    adapter.n();
                }
            } else {
                // When logged in, the favourites page gets a sticky header with two fixed section
                // titles. Rows are not added here but in onArticlesLoaded or onLoadFinished, and
                // the current time in milliseconds goes to the presenter.
                StickyHeaderDecoration decoration = new StickyHeaderDecoration(new StickyHeaderAdapter(activity, Arrays.asList("头条收藏", "网址收藏")));
                decoration.a(true);
                recyclerView.a(decoration);

                presenter.loadFavorArticles(System.currentTimeMillis());
            }
        } else if (currentPage == 1) {

            historyItems.addAll(historyStore.queryAll());
            adapter.a(historyItems);
            if (historyItems.size() == 0) {
                recyclerView.f();
            } else {
                adapter.n();
            }
        }


    }

    /**
     * Event type 1 reloads the favourites page and type 2 reloads the history page. Type 4 clears
     * HistoryDao and calls adapter.a() on the history page. Any other type or page combination
     * ignores the event. ThreadMode.MAIN delivers the event on the main thread, where adapter
     * calls are made.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseFavOrHisEvent(ClearCategoryEvent event) {
        if (event.getType() == 1) {
            if (currentPage == 0) {/*只有收藏页面才接受事件*/
                adapter.a();
                favorItems.clear();
                favorItems.addAll(favorStore.getAll());
                adapter.a(favorItems);
                if (favorItems.size() == 0) {
                    recyclerView.f();
                } else {
                    adapter.n();
                }

            }


        } else if (event.getType() == 2) {
            if (currentPage == 1) {
                adapter.a();
                historyItems.clear();
                historyItems.addAll(historyStore.queryAll());
                adapter.a(historyItems);
                if (historyItems.size() == 0) {
                    recyclerView.f();
                } else {
                    adapter.n();
                }
            }

        } else if (event.getType() == 4) {
            if (currentPage == 0) {

            } else if (currentPage == 1) {
                historyStore.clearAll();
                adapter.a();
            }
        }
    }

    @Override
    public void onViewAction(int position, View view) {
        // Only the history page reacts, by toggling whether the tapped row is also a favourite.
        if (currentPage == 1) {
            HistoryBean historyBean = (HistoryBean) adapter.getItem(position);
            // An fid of 0 means the row is not a favourite. Example: with fid 0, FavorStore.insert
            // returns 17, and 17 is written to the history row and the bean. With fid 17,
            // favourite 17 is deleted and both are reset to 0.
            if (historyBean.getFid() == 0) {
                long fid = favorStore.insert(historyBean.getType(), historyBean.getTitle(), historyBean.getImgUrl(), historyBean.getUrl(), historyBean.getUuid());
                historyStore.updateHistory(((HistoryBean) adapter.getItem(position)).getId(), 1, null, null, null, null, fid);
                ((HistoryBean) adapter.getItem(position)).setFid(fid);
                adapter.notifyItemChanged(position);
            } else {
                favorStore.deleteById((int) historyBean.getFid());
                historyStore.updateHistory(((HistoryBean) adapter.getItem(position)).getId(), 1, null, null, null, null, 0);
                ((HistoryBean) adapter.getItem(position)).setFid(0);
                adapter.notifyItemChanged(position);
            }
            // Type 1 makes the favourites page re-read FavorStore so it shows the change.
            EventBus.getDefault().post(new ClearCategoryEvent(1));
        }
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
        initPresenters();
        initViews();
    }

    /**
     * 切换所有收藏子项的编辑状态
     *
     * @param selectAll 是否进入编辑状态
     */
    public void selectAll(boolean selectAll) {
        // Every adapter row must be a FavorBean, or the cast throws ClassCastException. Unlike
        // setItemsChecked, this method does not check currentPage.
        if (selectAll) {
            for (int i = 0; i < adapter.b().size(); i++) {
                ((FavorBean) adapter.getItem(i)).setEditing(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < adapter.b().size(); i++) {
                ((FavorBean) adapter.getItem(i)).setEditing(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemsChecked(boolean selectAll) {
        // On the favourites page this sets every row's checked flag to the given value and
        // redraws; on the history page it does nothing.
        if (currentPage == 0) {
            /*选中列表*/
            for (int i = 0; i < adapter.b().size(); i++) {
                ((FavorBean) adapter.getItem(i)).setChecked(selectAll);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of checked favourites, for example rows 3 and 8 give [3, 8], and passes
     * each checked bean to adapter.c. It then deletes all the ids from FavorStore in one call and
     * posts type 2 so the history page re-reads rows whose fid may point at them.
     */
    public void deleteSelected() {
        if (currentPage == 0) {
            List<Integer> list = new ArrayList<>();
            List<Object> allData = adapter.b();
            for (int i = 0; i < allData.size(); i++) {
                FavorBean favorBean = (FavorBean) allData.get(i);
                if (favorBean.isChecked()) {
                    list.add(favorBean.getId());
                    adapter.c(favorBean);
                }
            }
            favorStore.deleteByIds(list);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ClearCategoryEvent(2));
        }

    }

    /** MineCategoryListFragment's names for selectAll, setItemsChecked and deleteSelected */
    public void setEditMode(boolean editMode) { selectAll(editMode); }
    public void setAllChecked(boolean checked) { setItemsChecked(checked); }
    public void deleteChecked() { deleteSelected(); }

    /**
     * Row click: the row at this position in the adapter data is read, and its title and URL go to
     * the parent's openUrl. With any other parent the click does nothing.
     */
    @Override
    public void a(int position) {
        if (currentPage == 0) {
            FavorBean favorBean = (FavorBean) adapter.b().get(position);
            if (getParentFragment() instanceof MineCategoryListFragment) {
                ((MineCategoryListFragment) getParentFragment()).openUrl(favorBean.getTitle(), favorBean.getUrl());
            }

        } else if (currentPage == 1) {
            HistoryBean historyBean = (HistoryBean) adapter.b().get(position);
            if (getParentFragment() instanceof MineCategoryListFragment) {
                ((MineCategoryListFragment) getParentFragment()).openUrl(historyBean.getTitle(), historyBean.getUrl());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    public void onArticleList(List<ArticleBean> data) {


    }

    @Override
    public void onArticlesLoaded(List<ArticleBean> list) {
        // On the favourites page the local favourites are appended and a header built by
        // FavorsHeaderViewFactory from the loaded articles is added. The history branch matches
        // loadData.
        if (currentPage == 0) {
            favorItems.addAll(favorStore.getAll());
            adapter.a(favorItems);
            adapter.b(new FavorsHeaderViewFactory(this, list));
            if (favorItems.size() == 0) {
                recyclerView.f();
            } else {
                adapter.n();
            }
        } else if (currentPage == 1) {

            historyItems.addAll(historyStore.queryAll());
            adapter.a(historyItems);
            if (historyItems.size() == 0) {
                recyclerView.f();
            } else {
                adapter.n();
            }
        }
    }

    @Override
    public void onLoadFinished(String msg) {
        // Fills the list from the local store exactly as loadData does for a logged-out or history
        // page, with no article header.
        if (currentPage == 0) {
            favorItems.addAll(favorStore.getAll());
            adapter.a(favorItems);
            if (favorItems.size() == 0) {
                recyclerView.f();
            } else {
                adapter.n();
            }
        } else if (currentPage == 1) {

            historyItems.addAll(historyStore.queryAll());
            adapter.a(historyItems);
            if (historyItems.size() == 0) {
                recyclerView.f();
            } else {
                adapter.n();
            }
        }

    }

    @Override
    public void onLoadComplete() {

    }
}
