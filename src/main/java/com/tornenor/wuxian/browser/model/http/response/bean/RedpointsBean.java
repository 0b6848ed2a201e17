package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 小红点计数
 */
public class RedpointsBean {
    @SerializedName("reminder_count")
    private int reminderCount;
    @SerializedName("message_count")
    private int messageCount;

    public int getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(int reminderCount) {
        this.reminderCount = reminderCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
