package com.tornenor.wuxian.browser.view.adapter.holder;

import com.tornenor.base.util.FileLogger;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 列表里视频的播放事件
 */
class VideoPlayListener implements TxVideoPlayerController.a_2 {
    final VideoHolder holder;

    VideoPlayListener(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void d() {
        FileLogger.logVerbose("VideoHolder", "play:" + holder.getLayoutPosition());
    }
}
