/*
 * Row tap handler. Only in select mode, it flips the checkbox, which fires CheckChangeListener
 * because the checked state always changes; outside select mode a tap does nothing.
 */
package com.tornenor.downloadManager.adapter.holder;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DownloadItemHolder holder;

    ItemClickListener(DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.selectMode) {
            holder.cb_select.setChecked(!holder.cb_select.isChecked());
        }
    }
}
