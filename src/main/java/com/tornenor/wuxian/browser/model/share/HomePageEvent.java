package com.tornenor.wuxian.browser.model.share;

/**
 * 首页事件：type（也叫 action）与附带的数据（也叫 value，多为 JSON）
 */
public class HomePageEvent {
    private final int type;
    private final String data;

    public HomePageEvent(int type) {
        this(type, null);
    }

    public HomePageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public int getAction() {
        return type;
    }

    public String getValue() {
        return data;
    }
}
