/*
 * Forwards a debounced click to DownloadFragment.onClick, where the view id decides which action
 * runs.
 */
package com.tornenor.downloadManager.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
    final DownloadFragment_ViewBinding binding;
    final DownloadFragment fragment;

    ClearClickListener(DownloadFragment_ViewBinding downloadFragment_ViewBinding, DownloadFragment downloadFragment) {
        this.binding = downloadFragment_ViewBinding;
        this.fragment = downloadFragment;
    }

    /**
     * The debouncing base class calls doClick only for taps it does not drop as quick repeats, so
     * one tap opens at most one dialog.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
