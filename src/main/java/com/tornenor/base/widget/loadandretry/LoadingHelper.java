package com.tornenor.base.widget.loadandretry;

import android.os.Bundle;
import android.view.View;

/**
 * 页面的加载/重试帮助类：把页面内容包进 {@link LoadingAndRetryLayout}，并切换显示的状态。
 * The state may be set before the content is wrapped (the page's init runs inside onCreateView,
 * before it wraps its view); the layout shows it once it exists.
 */
public class LoadingHelper {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_RETRY = 2;
    public static final int STATE_EMPTY = 3;
    private static final String KEY_STATE = "LoadingHelper.state";

    /** the page the helper belongs to */
    private final Object host;
    private LoadingAndRetryLayout layout;
    private LoadingRetryAdapter listener;
    private int state = STATE_CONTENT;

    public LoadingHelper(LoadingRetryHost host) {
        this.host = host;
    }

    public LoadingHelper(LoadingRetryCallback callback) {
        this.host = callback;
    }

    /** the page is created: a state kept by {@link #saveInstanceState} comes back */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt(KEY_STATE, state);
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void saveInstanceState(Bundle outState) {
        outState.putInt(KEY_STATE, state);
    }

    public void setListener(LoadingRetryAdapter listener) {
        this.listener = listener;
        if (layout != null) {
            layout.setListener(listener);
        }
    }

    /** wraps the page's content view; the returned layout is the page's view */
    public View wrap(View content) {
        layout = new LoadingAndRetryLayout(content.getContext());
        layout.setListener(listener);
        layout.setContentView(content);
        apply();
        return layout;
    }

    public LoadingAndRetryLayout getLayout() {
        return layout;
    }

    /** starts a load: the loading view shows until showContent / showError */
    public void load() {
        showLoading();
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    /** the loading view goes, the content shows */
    public void dismiss() {
        showContent();
    }

    public void showError() {
        setState(STATE_RETRY);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    private void setState(int state) {
        this.state = state;
        apply();
    }

    private void apply() {
        if (layout == null) {
            return;
        }
        switch (state) {
            case STATE_LOADING:
                layout.showLoading();
                break;
            case STATE_RETRY:
                layout.showRetry();
                break;
            case STATE_EMPTY:
                layout.showEmpty();
                break;
            default:
                layout.showContent();
                break;
        }
    }
}
