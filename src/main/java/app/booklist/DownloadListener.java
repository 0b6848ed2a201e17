/*
 * Callbacks that IpcManager calls for service replies with what 1000 and 1001.
 */
package app.booklist;

public interface DownloadListener {

    void onDownloadUpdate(int id, int progress);

    void onDownloadStart();
}
