/*
 * Message center screen: a toolbar titled with the message_center string above three tabs whose
 * pages are child fragments in a ViewPager. initView sets up the toolbar and then the pager, and
 * the TabLayout follows the pager through setupWithViewPager plus a MessageCenterTabListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.base.ui.BaseFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.view.adapter.CustomPagerAdapter;

public class MessageCenterFragment extends BaseBackFragment {
    /**
     * Created in setupViewPager, and kept by the fragment while the pager uses it.
     */
    private CustomPagerAdapter pagerAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_save)
    TextView tv_toolbar_save;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static MessageCenterFragment newInstance() {
        MessageCenterFragment fragment = new MessageCenterFragment();

        return fragment;
    }

    private void setupToolbar() {
        tv_toolbar_save.setVisibility(View.VISIBLE);
        tv_toolbar_save.setText("");
        tv_toolbar.setText(getResources().getString(R.string.message_center));
    }

    private void setupViewPager() {
        // With three pages, a limit of 3 (anything from 2 up) keeps every page alive, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // Titles and fragments are paired by index, so both arrays must keep the same length and
        // order; getChildFragmentManager makes the pages children of this fragment.
        pagerAdapter = new CustomPagerAdapter(getChildFragmentManager(),
                new String[] {"通知", "公告", "私信"},
                new BaseFragment[] {
                        ReminderFragment.newInstance(),
                        AnnouncementFragment.newInstance(),
                        MessageFragment.newInstance()
                });
        mViewPager.setAdapter(pagerAdapter);
        // Tabs take their labels from the adapter's titles set just above.
        mTab.setupWithViewPager(mViewPager);
        mTab.addOnTabSelectedListener(new MessageCenterTabListener(this));
    }

    @Override
    protected void initData() {
        super.initData();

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
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbar(toolbar);
        setupToolbar();
        setupViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @OnClick({})
    public void initOnClickListener(View view) {

    }
}
