/*
 * Holds five strings describing something to share: type, title, desc, url and thumb, each with a
 * getter and a setter.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * No constructor is declared, so every field starts null. Unlike JsVideoBean, url and thumb are
 * returned without any scheme rewrite.
 */
public class ShareBean {
    private String type;
    private String title;
    private String desc;
    private String url;
    private String thumb;

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
