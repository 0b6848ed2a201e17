/*
 * Checked exception carrying a numeric code and a user-facing display message; ErrorMapper and
 * ErrorSubscriber read the code to decide what to show and whether to broadcast.
 */
package com.tornenor.wuxian.browser.error;

public class ApiException extends Exception{
    int code;
    String displayMessage = "";

    /**
     * Leaves code at 0 and the display message empty.
     */
    public ApiException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public ApiException(String message, int code) {
        super(message);
        this.displayMessage = message;
        this.code = code;
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
