package com.tornenor.wuxian.browser.model.share;

/**
 * 登录状态事件：code 为状态，label、description 为附带的值
 */
public class StatusBean {
    private int code;
    private String label;
    private String description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
