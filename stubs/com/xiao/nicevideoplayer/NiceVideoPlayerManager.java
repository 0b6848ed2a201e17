// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not available from Maven Central:
// keeps the one player that may play at a time, written from the app's callers.
package com.xiao.nicevideoplayer;

/**
 * Only one {@link NiceVideoPlayer} plays at a time: starting a player releases the one before it.
 * The app calls this class also under its obfuscated name {@link r} (r.b() is instance()).
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /** Obfuscated name of {@link #getCurrentNiceVideoPlayer()}. */
    public NiceVideoPlayer a() {
        return getCurrentNiceVideoPlayer();
    }

    /** Makes player the current one, releasing the player that was current before. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mVideoPlayer != player) {
            releaseNiceVideoPlayer();
            mVideoPlayer = player;
        }
    }

    /** Called by a player that released itself. */
    void forget(NiceVideoPlayer player) {
        if (mVideoPlayer == player) {
            mVideoPlayer = null;
        }
    }

    /** Pauses the current player if it is playing. */
    public void suspendNiceVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    /** Obfuscated name of {@link #suspendNiceVideoPlayer()}. */
    public void f() {
        suspendNiceVideoPlayer();
    }

    /** Continues the current player if it was paused. */
    public void resumeNiceVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    /** Releases the current player and forgets it. */
    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer player = mVideoPlayer;
            mVideoPlayer = null;
            player.release();
        }
    }

    /** Obfuscated name of {@link #releaseNiceVideoPlayer()}. */
    public void d() {
        releaseNiceVideoPlayer();
    }

    /** Back key: leaves full screen if the current player is in it; true when the key was used. */
    public boolean onBackPressd() {
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            return mVideoPlayer.exitFullScreen();
        }
        return false;
    }

    /** Obfuscated name of {@link #onBackPressd()}. */
    public boolean c() {
        return onBackPressd();
    }
}
