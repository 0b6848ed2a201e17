/*
 * Click handler for a row's action button; it passes the holder's b() value to onActionClick when
 * the holder has a listener.
 */
package com.tornenor.downloadManager.adapter.holder;

import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final DownloadItemHolder holder;

    InstallClickListener(DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onActionClick(holder.b());
        }
    }
}
