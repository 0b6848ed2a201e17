package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentBean implements Serializable {
    private String id;
    private String content;
    private long time;
    private long created_time;
    private UserBean user;
    private ArticleBean article;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public long getCreatedTime() {
        return created_time;
    }

    /**
     * 评论所属的文章（打开详情用）
     */
    public ArticleBean getContentId() {
        return article;
    }

    /** 评论人 */
    public UserBean getUser() {
        return user;
    }
}
