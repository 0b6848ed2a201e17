/*
 * Recycle hook for MineCommentFragment's list: when a recycled VideoHolder's nice_video_player is
 * the same instance (by ==) that r.b().a() returns, it calls r.b().d(); other holders are left
 * alone.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.r;

class VideoRecycleListener implements RecyclerView.RecyclerListener {
    final MineCommentFragment fragment;

    VideoRecycleListener(MineCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoHolder) {

            if (((VideoHolder) holder).nice_video_player == r.b().a()) {
                r.b().d();
            }
        }
    }
}
