/*
 * Recycler listener for InfoListPageFragment's list. When a VideoHolder is recycled, it compares
 * the holder's player with r.b().a() and calls r.b().d() on a match.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.r;

class VideoRecycledListener implements RecyclerView.RecyclerListener {
    final InfoListPageFragment fragment;

    VideoRecycledListener(InfoListPageFragment infoListPageFragment) {
        this.fragment = infoListPageFragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // This is an identity comparison, so only the same player instance matches, and holders of
        // any other type are ignored.
        if ((viewHolder instanceof VideoHolder) && ((VideoHolder) viewHolder).nice_video_player == r.b().a()) {
            r.b().d();
        }
    }
}
