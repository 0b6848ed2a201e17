package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * 提醒
 */
public class ReminderBean implements Serializable {
    private int id;
    private String avatar;
    private String title;
    private String desc;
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

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }
}
