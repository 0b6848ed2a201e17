package com.tornenor.wuxian.browser.listener;

import android.view.View;

/**
 * 列表项里某个 view 被点击
 */
public interface ViewActionListener {
    void onViewAction(int position, View view);
}
