package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 首页导航网址
 */
public class WebNavBean {
    private String name;
    private String title;
    private String icon;
    private String url;
    private int type;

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

    public int getType() {
        return type;
    }
}
