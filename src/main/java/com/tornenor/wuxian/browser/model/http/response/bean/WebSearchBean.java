package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 搜索引擎：url 里的 {keyword} 换成搜索词
 */
public class WebSearchBean {
    private String name;
    private String icon;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    /** 名称 */
    public String getName() {
        return name;
    }
}
