package com.tornenor.base.widget.loadandretry;

import android.view.View;

/**
 * 页面一方（同 {@link LoadingRetryCallback}）：给出包好的布局，并把内容视图包起来。
 */
public interface LoadingRetryHost {
    LoadingAndRetryLayout getLoadingLayout();

    View wrapWithLoadingLayout(View content);
}
