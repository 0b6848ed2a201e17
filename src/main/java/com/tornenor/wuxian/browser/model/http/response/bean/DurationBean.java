package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 阅读时长上报结果
 */
public class DurationBean {
    private long duration;

    public long getDuration() {
        return duration;
    }
}
