/*
 * Shows a task center page. The toolbar title comes from a string resource, and the body is a
 * WebPageFragment loaded into fl_container with a fixed task URL. The fragment is registered with
 * EventBus in initView and unregistered in onDestroy, and it reloads the page when a tab event
 * carries second value 2. url is assigned inside getLayoutId, so initData sees it only if the base
 * class calls getLayoutId first.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.IntPair;
import com.tornenor.wuxian.browser.view.fragment.page.WebPageFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class QuestFragment extends BaseFragment {
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    private String url;
    private WebPageFragment webPageFragment;

    public static QuestFragment newInstance() {

        Bundle args = new Bundle();

        QuestFragment fragment = new QuestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void parseTabSelected(IntPair intPair) {
        FileLogger.logVerbose("parseTabSelected", intPair.getSecond() + " " + intPair.getFirst());
        // Only events whose second value is 2 reload, and only after initData has set
        // webPageFragment.
        if (intPair.getSecond() == 2 && webPageFragment != null) { //刷新
            webPageFragment.reload();
        }

    }

    @Override
    protected int getLayoutId() {
        url = "http://tasks.example/task/task?app=br&platform=android";
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);
        tv_toolbar.setText(getResources().getString(R.string.task_center));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If a WebPageFragment child already exists, no new one is created or loaded into the
        // container.
        WebPageFragment webPageFragment_pre = findChildFragment(WebPageFragment.class);
        if (webPageFragment_pre == null) {
            webPageFragment = WebPageFragment.newInstance(url);
            loadRootFragment(R.id.fl_container, webPageFragment);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
