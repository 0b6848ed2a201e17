/*
 * Hosts two FavorsOrHistoryFragment pages, favorites and history, in a ViewPager linked to a
 * TabLayout. The starting tab comes from the "currentPage" argument and decides the header
 * button's first label. That label then decides what the button does: confirm clearing, or switch
 * edit mode and the bottom bar on and off. Check-all, delete and edit mode always act on page 0.
 * openUrl sends a URL to the browser activity or to an existing BrowserFragment.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ClearCategoryEvent;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.adapter.CustomPagerAdapter;
import com.tornenor.wuxian.browser.view.fragment.BrowserFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineCategoryListFragment extends BaseBackFragment {
    /**
     * Page indices in the pager, matching the order of the titles and fragments built in d.
     */
    public static final int      TAB_FAVOR   = 0;
    public static final int      TAB_HISTORY = 1;
    @BindView(R.id.iv_back)
    SimpleDraweeView             iv_back;
    @BindView(R.id.tv_couldnot)
    TextView                     tv_couldnot;
    @BindView(R.id.tab)
    TabLayout                    mTab;
    @BindView(R.id.viewPager)
    ViewPager                    mViewPager;
    @BindView(R.id.ll_bottom_tab)
    LinearLayout                 ll_bottom_tab;
    @BindView(R.id.tv_check_all)
    TextView                     tv_check_all;
    @BindView(R.id.tv_delete)
    TextView                     tv_delete;
    /**
     * Set only from the "currentPage" argument in getLayoutId; it picks the first page, the header
     * label and the branch taken in parseFavOrHisEvent.
     */
    private int                  currentTab  = 0;
    boolean editMode = false;
    private CustomPagerAdapter   pagerAdapter          = null;
    private boolean              allChecked            = false;

    /**
     * Edit mode always goes to page 0, the favorites page, whichever tab is showing.
     */
    private void updateBottomTab(){
        if(editMode){
            ll_bottom_tab.setVisibility(View.VISIBLE);
            ((FavorsOrHistoryFragment)pagerAdapter.getItem(0)).setEditMode(true);
        }else{
            ll_bottom_tab.setVisibility(View.GONE);
            ((FavorsOrHistoryFragment)pagerAdapter.getItem(0)).setEditMode(false);
        }
    }
    public static MineCategoryListFragment newInstance(int tab) {
        Bundle args = new Bundle();
        MineCategoryListFragment fragment = new MineCategoryListFragment();
        args.putInt("currentPage", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_couldnot, R.id.iv_back, R.id.tv_check_all,R.id.tv_delete})
    public void initOnClickListener(View view) {
        switch (view.getId()) {
        case R.id.iv_back:
            b.onBackPressed();
            break;
        case R.id.tv_check_all:
            // Each tap flips allChecked and the label: the first tap sets true and shows
            // cancel_check_all, the next sets false and shows check_all. Page 0 then receives the
            // new value.
            if (allChecked) {
                allChecked = false;
                tv_check_all.setText(getResources().getString(R.string.check_all));
            } else {
                allChecked = true;
                tv_check_all.setText(getResources().getString(R.string.cancel_check_all));
            }
            ((FavorsOrHistoryFragment)pagerAdapter.getItem(0)).setAllChecked(allChecked);
            break;
        case R.id.tv_couldnot:
            // the same button clears history, or toggles edit mode for favorites
            if (tv_couldnot.getText().toString().equals(getResources().getString(R.string.couldnot))) {
                // Only the yes button acts, through MineCategoryClearDialogListener; the dialog
                // cannot be dismissed with Back or an outside tap.
                new AlertDialog.Builder(d).setTitle("提示").setMessage("确定清除？")
                    .setPositiveButton("是", new MineCategoryClearDialogListener(this)).setCancelable(false)
                    .setNegativeButton("否", null).show();
            }else if(tv_couldnot.getText().toString().equals(getResources().getString(R.string.edit))){
                    editMode = true;
                    tv_couldnot.setText(getResources().getString(R.string.ok));
                    updateBottomTab();
            }else if(tv_couldnot.getText().toString().equals(getResources().getString(R.string.ok))){
                editMode = false;
                tv_couldnot.setText(getResources().getString(R.string.edit));
                updateBottomTab();
            }
            break;
        case R.id.tv_delete:
            ((FavorsOrHistoryFragment)pagerAdapter.getItem(0)).deleteChecked();
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave currentTab at 0, and a bundle without the key also yields 0.
            currentTab = bundle.getInt("currentPage");
        }
        return R.layout.fragment_favor_page_view;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void parseFavOrHisEvent(ClearCategoryEvent event) {
        // Only events of type 1 act, and only while currentTab is 0: edit mode is left and the
        // bottom bar hidden.
        if (event.getType() == 1){
            switch (currentTab){
            case 0:
                editMode = false;
                ll_bottom_tab.setVisibility(View.GONE);
                break;
            case 1:
                break;
            }
        }
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // The pager holds two pages, so a limit of 2 keeps both page fragments alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        pagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), new String[] {"收藏", "历史"},
            new FavorsOrHistoryFragment[] {FavorsOrHistoryFragment.newInstance(TAB_FAVOR),
                FavorsOrHistoryFragment.newInstance(TAB_HISTORY)});
        mViewPager.setAdapter(pagerAdapter);
        // The starting page is chosen before the tabs are linked, so the tab strip opens on the
        // same page.
        mViewPager.setCurrentItem(currentTab);
        mTab.setupWithViewPager(mViewPager);
        mTab.addOnTabSelectedListener(new MineCategoryTabListener(this));
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
        // Tab 0 starts with the edit label and any other tab with the couldnot label.
        if (currentTab == 0) {
            tv_couldnot.setText(getResources().getString(R.string.edit));
        } else {
            tv_couldnot.setText(getResources().getString(R.string.couldnot));
        }
    }

    public void openUrl(String title, String url) {
        // From MainActivity the URL opens in BrowserAcitivity, where REORDER_TO_FRONT brings an
        // existing instance forward instead of starting a second one. Inside BrowserAcitivity the
        // found BrowserFragment loads it, and nothing loads if none is found.
        if (getActivity() instanceof MainActivity) {
            Intent intent = new Intent(d, BrowserAcitivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getActivity().startActivity(intent);
        } else if (getActivity() instanceof BrowserAcitivity) {
            if (b(BrowserFragment.class) != null) {
                b(BrowserFragment.class).loadPage(title, url);
            }
        }
        // Reached after either branch, and also when the activity is neither type.
        H();
    }
}
