/*
 * Releases the shared video player when a recycled reminder row holds it, so playback does not go
 * on inside a view that is being reused for another item.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

class ReminderRecycleListener implements RecyclerView.RecyclerListener {
    final ReminderFragment fragment;

    ReminderRecycleListener(ReminderFragment reminderFragment) {
        fragment = reminderFragment;
    }

    // Releases the current player when its holder is recycled
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Compares by reference with the manager's current player. Holders that are not
        // VideoHolders, or that hold another player, leave playback untouched.
        if ((viewHolder instanceof VideoHolder) && ((VideoHolder) viewHolder).nice_video_player == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
