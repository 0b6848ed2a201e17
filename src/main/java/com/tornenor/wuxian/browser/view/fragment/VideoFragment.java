/*
 * Hosts the video channel: a TabLayout linked to a ViewPager whose adapter is built, with type 2,
 * from the video categories in AppPrefs. On setup it logs a category event for the first tab and
 * adds a VideoTabSelectedListener. Between initView and onDestroy it receives EventBus home page
 * events that jump to a named category or back to the first tab. It releases the shared video
 * player whenever the page becomes invisible.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;
import com.tornenor.wuxian.browser.view.adapter.InfoListPagerFragmentAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void parseHomePageEvent(HomePageEvent homePageEvent) {
        FileLogger.logVerbose("mytest", "parseHomePageEvent:" + homePageEvent.getAction());

        // Action 17 selects the tab whose category name equals the event value. For example, with
        // categories A, B, C and value B, the loop stops at i = 1 and the second tab is selected.
        // If no name matches, index stays 0 and the first tab is chosen.
        if (homePageEvent.getAction() == 17) {
            List<CategoryItemBean> topCategories = AppPrefs.getInstance(mContext).getVideoCategories();
            int index = 0;
            for (int i = 0; topCategories != null && i < topCategories.size(); i++) {
                if (topCategories.get(i).getName().equals(homePageEvent.getValue())) {
                    index = i;
                    break;
                }
            }
            // getTabAt returns null for an out-of-range index, so an empty category list selects
            // nothing.
            TabLayout.Tab tab = mTab.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        } else if (homePageEvent.getAction() == 18) {
            // Action 18 returns to the first tab and logs that category, as initData does.
            mTab.getTabAt(0).select();
            trackCategoryAt(0);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Up to four pages on each side of the current one are kept alive off screen, so nearby
        // category lists are not rebuilt when swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new InfoListPagerFragmentAdapter(getChildFragmentManager(), 2, AppPrefs.getInstance(getContext()).getVideoCategories()));
        mTab.setupWithViewPager(mViewPager);
        // The tab listener is added only after setup, so the first category is logged here
        // directly.
        trackCategoryAt(0);
        mTab.addOnTabSelectedListener(new VideoTabSelectedListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /** 离开视频页时停止正在播放的视频 */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
    }

    /**
     * 根据所选 tab 上报事件统计
     */
    final void trackCategoryAt(int position) {
        // The list is reread from AppPrefs on each check, and nothing is logged when no categories
        // are stored; otherwise the category name at position is logged.
        if (AppPrefs.getInstance(getContext()).getVideoCategories() != null && AppPrefs.getInstance(getContext()).getVideoCategories().size() > 0
                && AppPrefs.getInstance(getContext()).getVideoCategories().size() >= position) {
            MultiWindowManager.getInstance(mContext).getEventTracker().trackHeadlineCategory(AppPrefs.getInstance(getContext()).getVideoCategories().get(position).getName());
        }
    }
}
