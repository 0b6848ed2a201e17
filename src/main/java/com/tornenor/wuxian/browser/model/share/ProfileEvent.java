package com.tornenor.wuxian.browser.model.share;

/**
 * 个人信息变更事件：type 为变更项，value 为新值
 */
public class ProfileEvent {
    private final int type;
    private final String value;

    public ProfileEvent(int type) {
        this(type, null);
    }

    public ProfileEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
