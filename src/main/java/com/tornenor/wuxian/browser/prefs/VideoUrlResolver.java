package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.api.BrowserApi;

/**
 * 视频信息（VideoResBean）的请求地址
 */
public class VideoUrlResolver {

    /**
     * 按视频 id 取播放信息的地址，在自家接口下
     */
    public static String getVideoUrl(String videoId) {
        return BrowserApi.baseUrl + "video/urls/" + videoId;
    }

    public static String resolveUrl(String videoId) {
        return getVideoUrl(videoId);
    }
}
