package com.tornenor.wuxian.browser.model.share;

/**
 * 带代码的消息；code 为 1000 时 message 是分类配置的 JSON
 */
public class CodeBean {
    private final int code;
    private final String message;

    public CodeBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
