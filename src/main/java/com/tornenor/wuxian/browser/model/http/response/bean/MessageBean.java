package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageBean implements Serializable {
    private int id;
    private String content;
    private String created_at;
    private String sender_avatar;
    private String sender_nickname;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public String getSender_nickname() {
        return sender_nickname;
    }
}
