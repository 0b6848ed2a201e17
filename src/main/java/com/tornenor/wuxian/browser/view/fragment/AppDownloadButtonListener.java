/*
 * Mirrors an app download's progress onto a pair of buttons. Each callback from the ad SDK's
 * download listener first checks that this instance is still the one stored as the top button's
 * tag, and returns early if not. It then writes a state label to both buttons. Only the
 * downloading and paused states add a percentage, and only on the top button.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Updates the two download buttons with the current download state.
 */
class AppDownloadButtonListener implements TTAppDownloadListener {
    final MineFragment fragment;
    /**
     * This button also carries the tag that isCurrentListener compares against, so whoever binds
     * this listener must set it as the top button's tag.
     */
    final Button topButton;
    final Button bottomButton;

    AppDownloadButtonListener(MineFragment fragment, Button topButton, Button bottomButton) {
        this.fragment = fragment;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
    }

    /**
     * The top button's tag holds the listener bound last, so a tag that is a different object
     * means this one has been replaced and must stay silent.
     */
    private boolean isCurrentListener() {
        // Only the listener still registered for this download may update the buttons.
        return topButton.getTag() == this;
    }

    @Override
    public void onIdle() {
        // Every callback starts with this check, so a replaced listener never overwrites labels
        // written by its successor.
        if (!isCurrentListener()) {
            return;
        }
        topButton.setText("开始下载");
        bottomButton.setText("开始下载");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isCurrentListener()) {
            return;
        }
        // A total of zero would make the long division below throw ArithmeticException, so any
        // non-positive total shows 0 instead.
        if (totalBytes <= 0L) {
            topButton.setText("下载中 percent: 0");
        } else {
            // The percentage is an integer and is truncated: 512 of 2048 bytes gives 51200 / 2048
            // = 25. Multiplying before dividing keeps any progress under 100% from collapsing to
            // 0.
            topButton.setText("下载中 percent: " + (currBytes*100 / totalBytes));
        }
        bottomButton.setText("下载中");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isCurrentListener()) {
            return;
        }
        if (totalBytes <= 0L) {
            topButton.setText("下载暂停 percent: 0");
        } else {
            // Uses the same guarded percentage as the active state, so a paused download still
            // shows how far it got.
            topButton.setText("下载暂停 percent: " + (currBytes*100 / totalBytes));
        }
        bottomButton.setText("下载暂停");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isCurrentListener()) {
            return;
        }
        topButton.setText("重新下载");
        bottomButton.setText("重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isCurrentListener()) {
            return;
        }
        topButton.setText("点击安装");
        bottomButton.setText("点击安装");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isCurrentListener()) {
            return;
        }
        topButton.setText("点击打开");
        bottomButton.setText("点击打开");
    }
}
