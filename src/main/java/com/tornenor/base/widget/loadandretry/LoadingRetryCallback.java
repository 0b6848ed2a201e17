package com.tornenor.base.widget.loadandretry;

import android.view.View;

/**
 * 页面一方：给出包好的布局，并把内容视图交给 {@link LoadingHelper#wrap(View)} 包起来。
 */
public interface LoadingRetryCallback {
    LoadingAndRetryLayout getLoadingAndRetryLayout();

    View wrapContentView(View content);
}
