package com.tornenor.wuxian.browser.view.adapter.holder;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

/**
 * Mirrors download progress of the video ad onto its button and the holder's stop button.
 */
class CSJVideoDownloadListener implements TTAppDownloadListener {
    final AdCSJVideoHolder holder;
    final Button button;

    CSJVideoDownloadListener(AdCSJVideoHolder holder,Button button) {
        this.holder = holder;
        this.button = button;
    }

    /**
     * Callbacks from a listener that is no longer registered in AppPrefs are ignored. This keeps a
     * recycled row from showing another ad's download state.
     */
    private boolean isActiveListener() {
        return AppPrefs.getInstance(holder.getContext())
                .getDownloadListeners().get(holder) == CSJVideoDownloadListener.this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        // A total of zero or less shows 0 percent instead of dividing by zero.
        if (totalBytes <= 0L) {
            button.setText("下载中 percent: " + 0);
        } else {
            // The multiply comes first so the integer result keeps its precision, for example 300
            // of 1200 bytes gives 25.
            button.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
        }
        holder.btn_listitem_stop.setText("下载中");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                 String appName) {
        if (!isActiveListener()) {
            return;
        }
        button.setText("重新下载");
        holder.btn_listitem_stop.setText("重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        button.setText("点击安装");
        holder.btn_listitem_stop.setText("点击安装");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                 String appName) {
        if (!isActiveListener()) {
            return;
        }
        // The same zero-total guard is used while paused.
        if (totalBytes <= 0L) {
            button.setText("下载暂停 percent: " + 0);
        } else {
            button.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
        }
        holder.btn_listitem_stop.setText("下载暂停");
    }

    @Override
    public void onIdle() {
        if (!isActiveListener()) {
            return;
        }
        button.setText("开始下载");
        holder.btn_listitem_stop.setText("开始下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        button.setText("点击打开");
        holder.btn_listitem_stop.setText("点击打开");
    }
}
