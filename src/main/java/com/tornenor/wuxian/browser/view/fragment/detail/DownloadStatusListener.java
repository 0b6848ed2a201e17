/*
 * Mirrors the ad SDK's app-download state onto two buttons of a ContentFragment. Each
 * TTAppDownloadListener callback first checks that this listener is still the one tagged on the
 * first button, then writes a status label. Active and paused states put a percent on the first
 * button and a short word on the second. Failed, finished, idle and installed write the same label
 * to both.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 下载状态监听器
 */
class DownloadStatusListener implements TTAppDownloadListener {
    final ContentFragment fragment;
    final Button button;
    final Button secondButton;

    DownloadStatusListener(ContentFragment fragment, Button button, Button secondButton) {
        this.fragment = fragment;
        this.button = button;
        this.secondButton = secondButton;
    }

    //只处理当前登记的监听器
    private boolean isActive() {
        // A callback counts only while the first button's tag is this instance. A listener
        // replaced by a newer one for the same buttons finds a different value and ignores every
        // callback.
        return button.getTag() == this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActive()) {
            return;
        }
        // A total of 0 or less shows 0 and avoids dividing by zero. Otherwise the percent is
        // currBytes * 100 / totalBytes in long integer math, multiplied first so small ratios
        // survive: 2,500,000 of 10,000,000 bytes shows 25.
        if (totalBytes <= 0L) {
            button.setText("下载中 percent: 0");
        } else {
            button.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
        }
        secondButton.setText("下载中");
    }
    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActive()) {
            return;
        }
        button.setText("重新下载");
        secondButton.setText("重新下载");
    }
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isActive()) {
            return;
        }
        button.setText("点击安装");
        secondButton.setText("点击安装");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActive()) {
            return;
        }
        // Same guard and formula as the active state, e.g. 999 of 1,000 bytes rounds down to 99.
        if (totalBytes <= 0L) {
            button.setText("下载暂停 percent: 0");
        } else {
            button.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
        }
        secondButton.setText("下载暂停");
    }
    @Override
    public void onIdle() {
        if (!isActive()) {
            return;
        }
        button.setText("开始下载");
        secondButton.setText("开始下载");
    }
    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isActive()) {
            return;
        }
        button.setText("点击打开");
        secondButton.setText("点击打开");
    }

}
