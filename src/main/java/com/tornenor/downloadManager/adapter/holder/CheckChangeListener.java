/*
 * Checkbox listener for a download row. When the row's holder has a listener, it passes the
 * holder's b() value and the new checked state to onItemCheckedChanged.
 */
package com.tornenor.downloadManager.adapter.holder;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadItemHolder holder;

    CheckChangeListener(DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (holder.listener != null) {
            holder.listener.onItemCheckedChanged(holder.b(), b);
        }
    }
}
