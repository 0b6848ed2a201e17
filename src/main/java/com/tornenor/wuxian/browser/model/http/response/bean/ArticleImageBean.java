package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章图片（多个地址）
 */
public class ArticleImageBean implements Serializable {
    private List<ArticleUrlBean> url_list;

    public List<ArticleUrlBean> getUrl_list() {
        return url_list;
    }
}
