package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 曝光上报
 */
public class ExposeBean {
    private String uuid;
    private long time;
    private String sign;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
