/*
 * Turns the download callbacks of a TTAppDownloadListener into text on two buttons of a list row.
 * Each callback first checks that this instance is the progress button's current tag. If it is
 * not, the callback returns without touching either button, so only the listener stored in the tag
 * changes them. Active and paused downloads show a whole-number percentage on the progress button
 * and a short label on the action button. Idle, failed, finished and installed put one label on
 * both buttons.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 应用下载按钮文本监听器
 */

class AppDownloadButtonListener implements TTAppDownloadListener {

        /**
         * Receives only the state label. progressButton is also the view whose tag decides which
         * listener is active.
         */
        final Button actionButton;
        final Button progressButton;
        final RecommendListAdapter adapter;

        AppDownloadButtonListener(RecommendListAdapter adapter, Button progressButton, Button actionButton) {
            this.adapter = adapter;
            this.progressButton = progressButton;
            this.actionButton=actionButton;
        }

        /**
         * Only the listener that the progress button's tag holds, the one bound to it last, may
         * update the buttons.
         */
        private boolean isActiveListener() {
            return progressButton.getTag()==this;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!isActiveListener()) {
                return;
            }
            // A total of zero or less would make the long division below throw
            // ArithmeticException, so 0 is shown instead.
            if (totalBytes <= 0L) {
                progressButton.setText("下载中 percent: 0");
            } else {
                // Long division truncates: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99,
                // so 100 appears only once currBytes reaches totalBytes.
                progressButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
            }
            actionButton.setText("下载中");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (!isActiveListener()) {
                return;
            }
            progressButton.setText("重新下载");
            actionButton.setText("重新下载");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (!isActiveListener()) {
                return;
            }
            progressButton.setText("点击安装");
            actionButton.setText("点击安装");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (!isActiveListener()) {
                return;
            }
            if (totalBytes <= 0L) {
                progressButton.setText("下载暂停 percent: 0");
            } else {
                // Same truncated percentage as in onDownloadActive, with the paused label.
                progressButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
            }
            actionButton.setText("下载暂停");
        }

        @Override
        public void onIdle() {
            if (!isActiveListener()) {
                return;
            }
            progressButton.setText("开始下载");
            actionButton.setText("开始下载");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (!isActiveListener()) {
                return;
            }
            progressButton.setText("点击打开");
            actionButton.setText("点击打开");

        }
    }
