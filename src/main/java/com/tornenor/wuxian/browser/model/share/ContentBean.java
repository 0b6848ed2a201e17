package com.tornenor.wuxian.browser.model.share;

/**
 * 主界面事件，kind 为事件种类
 */
public class ContentBean {
    private final int kind;

    public ContentBean(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
