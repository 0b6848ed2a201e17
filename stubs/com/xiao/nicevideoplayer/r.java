// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not available from Maven Central:
// the obfuscated name under which the app reaches NiceVideoPlayerManager.
package com.xiao.nicevideoplayer;

/** Obfuscated access to {@link NiceVideoPlayerManager}: b() is instance(). */
public final class r {

    private r() {
    }

    public static NiceVideoPlayerManager b() {
        return NiceVideoPlayerManager.instance();
    }
}
