/*
 * Reacts when MessageFragment's RecyclerView recycles a row holder.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;

class MessageViewRecycleListener implements RecyclerView.RecyclerListener {
    final MessageFragment fragment;

    MessageViewRecycleListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Only a VideoHolder whose nice_video_player is the same instance that r.b().a() returns
        // triggers r.b().d(); other holders are left alone.
        if ((viewHolder instanceof VideoHolder) && ((VideoHolder) viewHolder).nice_video_player == com.xiao.nicevideoplayer.r.b().a()) {
            com.xiao.nicevideoplayer.r.b().d();
        }
    }
}
