/*
 * OkHttp callback for the video-parse request of a ContentFragment. A failure shows a toast on the
 * main looper. A response is parsed into VideoResBean, and a code of 0 hands playback to
 * PlayVideoRunnable through the player view's post, which runs it on the UI thread.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.model.bean.VideoResBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class VideoParseCallback implements Callback {
    final ContentFragment fragment;

    VideoParseCallback(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 回调在子线程，切回主线程弹出提示
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(fragment.context, "解析视频数据错误，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once as a string; a non-zero code ends here without a toast or
        // onVideoParsed.
        VideoResBean videoRes = JsonUtil.fromJson(response.body().string(), VideoResBean.class);
        if (videoRes.getCode() == 0) {
            // Only the post call is inside the try; errors thrown later inside PlayVideoRunnable
            // are not caught here.
            try {
                fragment.mVideoPlayer.post(new PlayVideoRunnable(this, videoRes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
