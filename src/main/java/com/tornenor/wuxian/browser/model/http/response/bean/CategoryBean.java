package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 服务端的分类配置（news.default）
 */
public class CategoryBean {
    private NewsBean news;

    public NewsBean getNews() {
        return news;
    }

    public static class NewsBean {
        @SerializedName("default")
        private List<CategoryItemBean> defaultX;

        public List<CategoryItemBean> getDefaultX() {
            return defaultX;
        }
    }
}
