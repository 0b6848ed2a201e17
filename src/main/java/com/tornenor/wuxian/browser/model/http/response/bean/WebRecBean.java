package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 推荐网址
 */
public class WebRecBean {
    private String name;
    private String title;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }
}
