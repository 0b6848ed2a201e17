/*
 * Receives either a request's response body or an error code with a message.
 */
package net.jalvovia;

public interface ResponseCallback {

    void onSuccess(String result);

    void onError(int code,String message);
}
