/*
 * Mirrors the SDK's app-download progress onto two buttons: the button passed in and the holder's
 * btn_listitem_stop. Each callback first checks that this instance is still the listener stored
 * for its holder in the AppPrefs download-listener map. It then writes the label for the new
 * state: a progress percent while active or paused, and a fixed label for failed, finished, idle
 * and installed. The map entry must point at this instance before any callback can change text.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.annotation.SuppressLint;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

class CSJGroupPicDownloadListener implements TTAppDownloadListener {
    final AdCSJGroupPicHolder holder;
    final Button button;

    CSJGroupPicDownloadListener(AdCSJGroupPicHolder holder,Button button) {
        this.holder = holder;
        this.button = button;
    }

    /**
     * The comparison is by reference: if the map holds a different listener for this holder, or
     * none, every callback returns without touching either button.
     */
    private boolean isActiveListener() {
        return AppPrefs.getInstance(holder.getContext())
                .getDownloadListeners().get(holder) == CSJGroupPicDownloadListener.this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        // A zero or negative total shows 0 and avoids a long division by zero; otherwise integer
        // division truncates, e.g. 1,999 of 2,000 bytes gives 199,900 / 2,000 = 99.
        if (totalBytes <= 0L) {
            button.setText("下载中 percent: " + 0);
        } else {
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
