package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 文章列表的一页
 */
public class ArticleResBean {
    private List<ArticleBean> data;
    @SerializedName("full_refresh")
    private boolean fullRefresh;
    private boolean local;

    public List<ArticleBean> getData() {
        return data;
    }

    public boolean isFullRefresh() {
        return fullRefresh;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * 与 getData() 同一个列表
     */
    public List<ArticleBean> getList() {
        return data;
    }

    public void setArticles(List<ArticleBean> articles) {
        this.data = articles;
    }
}
