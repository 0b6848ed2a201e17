package com.tornenor.wuxian.browser.view.adapter.holder;

import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.model.bean.VideoResBean;
import com.tornenor.wuxian.browser.prefs.DateUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 取到播放地址后交给行里的播放器
 */
class VideoUrlCallback implements Callback {
    final VideoHolder holder;

    VideoUrlCallback(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final VideoResBean videoRes = JsonUtil.fromJson(response.body().string(), VideoResBean.class);
        if (videoRes.getCode() == 0) {
            // 回调在子线程，切回播放器的线程
            holder.nice_video_player.post(new Runnable() {
                @Override
                public void run() {
                    String url = DateUtils.parseVideoUrl(videoRes.getData().getVideoList().getVideo1().getMainUrl());
                    if (url != null) {
                        holder.nice_video_player.a(url, null);
                    }
                }
            });
        }
    }
}
