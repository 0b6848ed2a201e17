package com.tornenor.base.widget.loadandretry;

import android.view.View;

/**
 * 加载/重试视图的回调：重写需要的方法，给重试视图加点击等。
 */
public class LoadingRetryAdapter {
    /** the retry view was made: give it its click */
    public void bindRetryView(View retryView) {
        bindRetryButton(retryView);
    }

    public void bindRetryButton(View retryView) {
    }

    /** the loading view was made */
    public void bindLoadingView(View loadingView) {
    }

    /** the empty view was made */
    public void bindEmptyView(View emptyView) {
    }
}
