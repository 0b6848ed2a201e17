package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

/**
 * “我的”页的功能与特色入口
 */
public class MineFunctionBean {
    private List<ItemBean> features;
    private List<ItemBean> functions;

    public List<ItemBean> getFeatures() {
        return features;
    }

    public List<ItemBean> getFunctions() {
        return functions;
    }

    public static class ItemBean {
        private String title;
        private String desc;
        private String image;
        private String url;
        private int type;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
