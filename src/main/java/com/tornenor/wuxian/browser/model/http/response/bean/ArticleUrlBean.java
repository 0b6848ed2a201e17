package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * 图片地址
 */
public class ArticleUrlBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
