/*
 * Long-press handler. Outside select mode it passes holder.b() as the position to onItemLongClick
 * and consumes the press even without a listener; in select mode it returns false and leaves the
 * press unhandled.
 */
package com.tornenor.downloadManager.adapter.holder;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {
    final DownloadItemHolder holder;

    LongClickListener(DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!holder.selectMode) {
            if (holder.listener != null) {
                int position = holder.b();
                holder.listener.onItemLongClick(position);
            }
            return true;
        }
        return false;
    }
}
