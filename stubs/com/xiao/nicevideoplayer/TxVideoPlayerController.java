// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not available from Maven Central:
// the controls drawn over a NiceVideoPlayer (cover, title, start, progress, full screen, share),
// built in code, written from the app's callers.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

/**
 * Before playing it shows the cover ({@link #f()}), the title, the video length and a start
 * button. While playing a tap shows a bar with pause/continue, position, seek bar, duration and
 * full screen; it hides itself after a few seconds. A share button at the top right calls the
 * share listener.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /** Share button pressed. */
    public interface b_2 {
        void b();
    }

    /**
     * Playback events: d() playing began and o() right after it; p() paused; q() playing resumed
     * after a pause and g() right after it; r() the video played to its end.
     */
    public interface a_2 {
        default void d() {
        }

        default void o() {
        }

        default void p() {
        }

        default void q() {
        }

        default void g() {
        }

        default void r() {
        }
    }

    private static final long HIDE_DELAY_MS = 5000;
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Context mContext;
    private NiceVideoPlayer mPlayer;
    private a_2 mPlayListener;
    private b_2 mShareListener;

    private final SimpleDraweeView mImage;
    private final TextView mTitle;
    private final TextView mShare;
    private final ImageView mCenterStart;
    private final TextView mLength;
    private final ProgressBar mLoading;
    private final TextView mMessage;
    private final LinearLayout mBottom;
    private final ImageView mRestartPause;
    private final TextView mPosition;
    private final SeekBar mSeek;
    private final TextView mDuration;
    private final TextView mFullScreen;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLastState = NiceVideoPlayer.STATE_IDLE;
    private boolean mBarsVisible;

    private final Runnable mHideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mPlayer != null && (mPlayer.isPlaying() || mPlayer.isBufferingPlaying()
                    || mPlayer.isPaused() || mPlayer.isBufferingPaused())) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        int pad = dp(8);

        mImage = new SimpleDraweeView(context);
        int imageId = context.getResources().getIdentifier("image", "id", context.getPackageName());
        if (imageId != 0) {
            mImage.setId(imageId);
        }
        mImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = newText(context, 16);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setPadding(pad, pad, dp(56), pad);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mShare = newText(context, 14);
        mShare.setText("分享");
        mShare.setPadding(pad, pad, pad, pad);
        mShare.setOnClickListener(this);
        addView(mShare, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setOnClickListener(this);
        addView(mCenterStart, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mLength = newText(context, 12);
        mLength.setPadding(pad, pad / 2, pad, pad / 2);
        mLength.setBackgroundColor(0x80000000);
        LayoutParams lengthParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lengthParams.setMargins(pad, pad, pad, pad);
        addView(mLength, lengthParams);

        mLoading = new ProgressBar(context);
        mLoading.setVisibility(View.GONE);
        addView(mLoading, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        mMessage = newText(context, 14);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setBackgroundColor(0x99000000);
        mMessage.setVisibility(View.GONE);
        mMessage.setOnClickListener(this);
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBottom = new LinearLayout(context);
        mBottom.setOrientation(LinearLayout.HORIZONTAL);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setBackgroundColor(0x80000000);
        mBottom.setVisibility(View.GONE);
        mRestartPause = new ImageView(context);
        mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
        mRestartPause.setOnClickListener(this);
        mBottom.addView(mRestartPause, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mPosition = newText(context, 12);
        mBottom.addView(mPosition, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSeek = new SeekBar(context);
        mSeek.setMax(100);
        mSeek.setOnSeekBarChangeListener(this);
        mBottom.addView(mSeek, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mDuration = newText(context, 12);
        mBottom.addView(mDuration, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFullScreen = newText(context, 12);
        mFullScreen.setText("全屏");
        mFullScreen.setPadding(pad, pad, pad, pad);
        mFullScreen.setOnClickListener(this);
        mBottom.addView(mFullScreen, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnClickListener(this);
        reset();
    }

    private TextView newText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sp);
        return text;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- what the app sets

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Shows the video's length (ms) before it plays. */
    public void setLength(long length) {
        mLength.setText(formatTime(length));
    }

    /** The cover picture shown before playing. */
    public SimpleDraweeView imageView() {
        return mImage;
    }

    /** Obfuscated name of {@link #imageView()}. */
    public SimpleDraweeView f() {
        return imageView();
    }

    public void setTxVideaPlayListener(a_2 listener) {
        mPlayListener = listener;
    }

    public void setOnSharePressedListener(b_2 listener) {
        mShareListener = listener;
    }

    // ---------------------------------------------------------------- player events

    /** Back to the look before playing: cover, title, length and start button. */
    void reset() {
        mHandler.removeCallbacks(mHideBars);
        mHandler.removeCallbacks(mUpdateProgress);
        mLastState = NiceVideoPlayer.STATE_IDLE;
        mImage.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(View.VISIBLE);
        mLength.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mMessage.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mBarsVisible = false;
    }

    void onPlayStateChanged(int state) {
        int last = mLastState;
        mLastState = state;
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                mImage.setVisibility(View.VISIBLE);
                mCenterStart.setVisibility(View.GONE);
                mLength.setVisibility(View.GONE);
                mMessage.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mImage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mMessage.setVisibility(View.GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                startProgressUpdates();
                if (last == NiceVideoPlayer.STATE_PAUSED || last == NiceVideoPlayer.STATE_BUFFERING_PAUSED) {
                    if (mPlayListener != null) {
                        mPlayListener.q();
                        mPlayListener.g();
                    }
                } else if (last == NiceVideoPlayer.STATE_PREPARED || last == NiceVideoPlayer.STATE_PREPARING) {
                    setBarsVisible(false);
                    if (mPlayListener != null) {
                        mPlayListener.d();
                        mPlayListener.o();
                    }
                }
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                mLoading.setVisibility(View.GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                setBarsVisible(true);
                if (last == NiceVideoPlayer.STATE_PLAYING || last == NiceVideoPlayer.STATE_BUFFERING_PLAYING) {
                    if (mPlayListener != null) {
                        mPlayListener.p();
                    }
                }
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                mLoading.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(state == NiceVideoPlayer.STATE_BUFFERING_PLAYING
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                mHandler.removeCallbacks(mUpdateProgress);
                mLoading.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                mMessage.setText("重新播放");
                mMessage.setVisibility(View.VISIBLE);
                if (mPlayListener != null) {
                    mPlayListener.r();
                }
                break;
            case NiceVideoPlayer.STATE_ERROR:
                mHandler.removeCallbacks(mUpdateProgress);
                mLoading.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mMessage.setText("视频加载失败，点击重试");
                mMessage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    void onPlayModeChanged(int mode) {
        mFullScreen.setText(mode == NiceVideoPlayer.MODE_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    // ---------------------------------------------------------------- clicks and seeking

    @Override
    public void onClick(View v) {
        if (v == mShare) {
            if (mShareListener != null) {
                mShareListener.b();
            }
        } else if (v == mCenterStart) {
            if (mPlayer != null) {
                if (mPlayer.isIdle()) {
                    mPlayer.start();
                } else {
                    mPlayer.restart();
                }
            }
        } else if (v == mMessage) {
            if (mPlayer != null) {
                mPlayer.restart();
            }
        } else if (v == mRestartPause) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying() || mPlayer.isBufferingPlaying()) {
                    mPlayer.pause();
                } else if (mPlayer.isPaused() || mPlayer.isBufferingPaused()) {
                    mPlayer.restart();
                }
            }
        } else if (v == mFullScreen) {
            if (mPlayer != null) {
                if (mPlayer.isFullScreen()) {
                    mPlayer.exitFullScreen();
                } else {
                    mPlayer.enterFullScreen();
                }
            }
        } else if (v == this) {
            if (mPlayer != null && (mPlayer.isPlaying() || mPlayer.isPaused()
                    || mPlayer.isBufferingPlaying() || mPlayer.isBufferingPaused())) {
                setBarsVisible(!mBarsVisible);
            }
        }
    }

    private void setBarsVisible(boolean visible) {
        mBarsVisible = visible;
        mTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        mShare.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        mHandler.removeCallbacks(mHideBars);
        if (visible && mPlayer != null && !mPlayer.isPaused() && !mPlayer.isBufferingPaused()) {
            mHandler.postDelayed(mHideBars, HIDE_DELAY_MS);
        }
    }

    private void startProgressUpdates() {
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.post(mUpdateProgress);
    }

    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        mSeek.setSecondaryProgress(mPlayer.getBufferPercentage());
        mSeek.setProgress(duration > 0 ? (int) (100f * position / duration) : 0);
        mPosition.setText(formatTime(position));
        mDuration.setText(formatTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mHideBars);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayer != null) {
            if (mPlayer.isBufferingPaused() || mPlayer.isPaused()) {
                mPlayer.restart();
            }
            mPlayer.seekTo(mPlayer.getDuration() * seekBar.getProgress() / 100);
        }
        setBarsVisible(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlayer != null && !mPlayer.isIdle() && !mPlayer.isCompleted() && !mPlayer.isError()) {
            startProgressUpdates();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mHideBars);
        mHandler.removeCallbacks(mUpdateProgress);
    }

    /** 65000 ms gives "01:05", 3725000 ms "01:02:05". */
    static String formatTime(long ms) {
        if (ms <= 0) {
            return "00:00";
        }
        long total = ms / 1000;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
