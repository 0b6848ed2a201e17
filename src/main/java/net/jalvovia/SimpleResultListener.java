/*
 * No-op ResultListener: all three methods do nothing, so a subclass overrides only the callbacks
 * it needs.
 */
package net.jalvovia;

/** 
 * 空回调实现
 */
public class SimpleResultListener<T> implements ResultListener<T> {

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onComplete() {

    }

}
