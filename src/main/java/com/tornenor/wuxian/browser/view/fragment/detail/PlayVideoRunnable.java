/*
 * Posted by VideoParseCallback to the player view's thread: it runs the first video's main URL
 * through DateUtils.parseVideoUrl and, when that gives a URL, starts the player and countdown.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.wuxian.browser.model.bean.VideoResBean;
import com.tornenor.wuxian.browser.prefs.DateUtils;

class PlayVideoRunnable implements Runnable {
    final VideoParseCallback outer;
    final VideoResBean bean;

    PlayVideoRunnable(VideoParseCallback outer, VideoResBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        String u = DateUtils.parseVideoUrl(bean.getData().getVideoList().getVideo1().getMainUrl());
        // A null URL skips the player and timer, but onVideoParsed still runs, so the fragment is
        // notified in both cases.
        if (u != null) {
            outer.fragment.mVideoPlayer.a(u, null);
            outer.fragment.mVideoPlayer.start();
            outer.fragment.countDownTimer.start();
        }
        outer.fragment.onVideoParsed();
    }
}
