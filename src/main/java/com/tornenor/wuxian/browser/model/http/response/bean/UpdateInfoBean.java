package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 版本更新信息
 */
public class UpdateInfoBean {
    private int build;
    private String version;
    private String url;
    private String desc;

    public int getBuild() {
        return build;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
