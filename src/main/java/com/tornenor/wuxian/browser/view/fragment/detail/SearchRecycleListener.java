/*
 * Releases the shared video player when a recycled search-result row holds it, so playback does
 * not go on inside a view that is being reused for another item.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.RecyclerView;

import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

class SearchRecycleListener implements RecyclerView.RecyclerListener {
    final SearchFragment fragment;

    SearchRecycleListener(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    // Releases the current player when its holder is recycled
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Compares by reference with the manager's current player; any other holder or player
        // leaves playback as it is.
        if ((viewHolder instanceof VideoHolder) && ((VideoHolder) viewHolder).nice_video_player == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
