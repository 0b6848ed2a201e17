package com.tornenor.base.widget.loadandretry;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在内容、加载中、加载失败（重试）和空数据四个视图之间切换的布局，同一时刻只显示一个。
 * The three state views are made in code, the first time they are needed; the listener gets each
 * one as it is made.
 */
public class LoadingAndRetryLayout extends FrameLayout {
    private View contentView;
    private View loadingView;
    private View retryView;
    private View emptyView;
    private LoadingRetryAdapter listener;

    public LoadingAndRetryLayout(Context context) {
        this(context, null);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(LoadingRetryAdapter listener) {
        this.listener = listener;
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addView(view, 0, params);
    }

    public View getContentView() {
        return contentView;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            frame.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            frame.setBackgroundColor(Color.WHITE);
            frame.setClickable(true);
            loadingView = addStateView(frame);
            if (listener != null) {
                listener.bindLoadingView(loadingView);
            }
        }
        return loadingView;
    }

    public View getRetryView() {
        if (retryView == null) {
            retryView = addStateView(messageView("加载失败，点击重试"));
            if (listener != null) {
                listener.bindRetryView(retryView);
            }
        }
        return retryView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = addStateView(messageView("暂无数据"));
            if (listener != null) {
                listener.bindEmptyView(emptyView);
            }
        }
        return emptyView;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void showRetry() {
        show(getRetryView());
    }

    public void showEmpty() {
        show(getEmptyView());
    }

    private void show(View shown) {
        View[] views = {contentView, loadingView, retryView, emptyView};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    private TextView messageView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        return view;
    }

    private View addStateView(View view) {
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
