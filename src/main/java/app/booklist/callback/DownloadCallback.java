package app.booklist.callback;

/**
 * Download callback.
 */
public class DownloadCallback {
	/**
	 * Called when download complete.
	 */
	public void onComplete() {}

	/*
	 * Called when download progressed.
	 *
	 * @param complete
	 * 		Completed download size.
	 * @param total
	 * 		All download size.
	 */
	public void onProgress(int complete, int total) {}
}
