package com.tornenor.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.simple.eventbus.EventBus;

/**
 * 页面基类：填充 {@link #getLayoutId()} 的布局，用 ButterKnife 绑定，再依次调用初始化钩子。
 * <p>
 * Order: {@link #onCreateView} inflates the layout and binds it, then runs
 * initView / initViews / onInitViews and initListener / setListener / setupPhotoDialogListeners;
 * {@link #onViewCreated} runs initData() / initData(Bundle) / initContentFragment(Bundle).
 * The first time the page becomes visible, {@link #onLazyInitView} runs d(Bundle), lazyFetchData()
 * and lazyLoad() (onLazyLoad() → loadData()); every time it becomes visible onVisible() and
 * refreshLocation() run.
 * <p>
 * A page registers itself on the EventBus where it needs to; it is unregistered on destroy.
 * <p>
 * Navigation is Fragmentation's: start() opens a page over the whole screen, pop() closes the last
 * opened one. The other names the pages use are aliases of these.
 */
public abstract class BaseFragment extends SupportFragment {
    /** the host activity, under the names the pages use */
    public Context context;
    public Context mContext;
    public FragmentActivity activity;
    public FragmentActivity mActivity;
    public FragmentActivity d;
    public FragmentActivity b;
    /** the inflated layout (before any wrapping) */
    public View rootView;

    private boolean lazyLoaded;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        FragmentActivity host = getActivity();
        context = host;
        mContext = host;
        activity = host;
        mActivity = host;
        d = host;
        b = host;
    }

    /** 布局资源 id */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(inflater);
        initViews(inflater);
        onInitViews(inflater);
        initListener();
        setListener();
        setupPhotoDialogListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initData(savedInstanceState);
        initContentFragment(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
        onViewDestroyed();
    }

    /** a page that registered itself on the EventBus (its @Subscriber methods) is taken off it */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 初始化控件 */
    protected void initView(LayoutInflater inflater) {
    }

    protected void initViews(LayoutInflater inflater) {
    }

    protected void onInitViews(LayoutInflater inflater) {
    }

    /** 设置监听 */
    protected void initListener() {
    }

    protected void setListener() {
    }

    protected void setupPhotoDialogListeners() {
    }

    /** 初始化数据 */
    protected void initData() {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initContentFragment(@Nullable Bundle savedInstanceState) {
    }

    /** the view is gone (from onDestroyView) */
    protected void onViewDestroyed() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        d(savedInstanceState);
        lazyFetchData();
        lazyLoad();
    }

    /** onLazyInitView under its other name */
    public void d(@Nullable Bundle savedInstanceState) {
    }

    /** 首次可见时加载 */
    protected void lazyFetchData() {
    }

    /** loads the data once per view (onLazyLoad), as soon as the view exists */
    public void lazyLoad() {
        if (rootView != null && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
        loadData();
    }

    /** 加载数据 */
    protected void loadData() {
    }

    /** 重新加载 */
    public void refresh() {
        loadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
        refreshLocation();
    }

    /** 页面对用户可见 */
    protected void onVisible() {
    }

    protected void refreshLocation() {
    }

    /** shows the page's content view */
    public void showContent() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public String describe() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    /** 返回键：true 表示已处理 */
    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return j();
    }

    public boolean j() {
        return false;
    }

    public void startFragment(ISupportFragment fragment) {
        start(fragment);
    }

    public void startFragment(ISupportFragment fragment, int enter, int exit, int popEnter, int popExit) {
        extraTransaction().setCustomAnimations(enter, exit, popEnter, popExit).start(fragment);
    }

    public void startWithAnimation(ISupportFragment fragment, int enter, int exit, int popEnter, int popExit) {
        startFragment(fragment, enter, exit, popEnter, popExit);
    }

    public void openFragment(ISupportFragment fragment) {
        start(fragment);
    }

    public void showFragment(ISupportFragment fragment) {
        start(fragment);
    }

    public void a(ISupportFragment fragment) {
        start(fragment);
    }

    public void popFragment() {
        pop();
    }

    public void closePage() {
        pop();
    }

    public void closeFragment() {
        pop();
    }

    public void H() {
        pop();
    }

    public <T extends ISupportFragment> T b(Class<T> fragmentClass) {
        return findFragment(fragmentClass);
    }
}
