// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not available from Maven Central:
// pause/resume and cancel of a download-type ad's app download.
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
    /** Pauses a running download, resumes a paused one. */
    void changeDownloadStatus();
    void cancelDownload();
}
