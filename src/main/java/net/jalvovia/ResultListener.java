/*
 * Receives a typed result or an error code with a message, and a completion notice.
 */
package net.jalvovia;

/** 请求结果监听器 */
public interface ResultListener<T> {

    void onSuccess(T result);

    void onError(int code, String message);

    public void onComplete();
}
