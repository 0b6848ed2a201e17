package com.tornenor.wuxian.browser.model.share;

/**
 * 网页事件：type 为事件种类，data（也作 message）为附带的文字
 */
public class WebPageEvent {
    private final int type;
    private final String data;

    public WebPageEvent(int type) {
        this(type, null);
    }

    public WebPageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return data;
    }
}
