package com.tornenor.wuxian.browser.model.http.response.data;

/**
 * 启动配置
 */
public class InitData {
    private long ts;

    public long getTs() {
        return ts;
    }
}
