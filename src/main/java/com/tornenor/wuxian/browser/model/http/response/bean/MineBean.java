package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * “我的”页的一项
 */
public class MineBean {
    private String key;
    private String title;
    private String tip;
    private String url;
    private String color;
    private String icon;
    private int need_login;
    private int sort;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
