package com.tornenor.wuxian.browser.model.share;

/**
 * 带类型的消息（如 19：小红点变化，data 为其 JSON）
 */
public class TypeBean {
    private final int type;
    private final String data;

    public TypeBean(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
