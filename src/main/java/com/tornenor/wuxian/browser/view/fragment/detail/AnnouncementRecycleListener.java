/*
 * Releases the shared video player when a recycled row holds it, so playback does not go on inside
 * a view that is being reused for another item.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

class AnnouncementRecycleListener implements RecyclerView.RecyclerListener {
    final AnnouncementFragment fragment;

    AnnouncementRecycleListener(AnnouncementFragment announcementFragment) {
        fragment = announcementFragment;
    }

    // Releases the current player when its holder is recycled
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // The check compares by reference with the manager's single current player. A recycled
        // VideoHolder that holds any other player leaves playback alone.
        if ((viewHolder instanceof VideoHolder) && ((VideoHolder) viewHolder).nice_video_player == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
