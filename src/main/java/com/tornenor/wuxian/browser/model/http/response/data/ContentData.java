package com.tornenor.wuxian.browser.model.http.response.data;

import com.google.gson.annotations.SerializedName;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import java.util.List;

/**
 * 文章详情：文章、评论、相关推荐
 */
public class ContentData {
    private ArticleBean article;
    private List<CommentBean> comments;
    @SerializedName("recommend_list")
    private List<ArticleBean> recommendList;

    public ArticleBean getArticle() {
        return article;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public List<ArticleBean> getRecommendList() {
        return recommendList;
    }
}
