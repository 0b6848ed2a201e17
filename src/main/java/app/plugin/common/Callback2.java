package app.plugin.common;

public interface Callback2<T> {
	/**
	 * Requester's handler in this code calls onSuccess or onError, never onComplete.
	 */
	public void onComplete();
	public void onSuccess(T result);
	public void onError(int code, String desc);
}
