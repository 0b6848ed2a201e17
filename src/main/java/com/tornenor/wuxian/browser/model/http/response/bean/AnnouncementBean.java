package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * 公告
 */
public class AnnouncementBean implements Serializable {
    private int id;
    private String avatar;
    private String title;
    private String date;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
