/*
 * Holds a message that names an api and a callback, plus a nested payload with a url and an idfa
 * value. Only the payload and its two strings have setters.
 */
package com.tornenor.wuxian.browser.model.bean;

public class JSNativeBean {
    /**
     * api and callback have getters but no setters, and nothing in the class assigns them, so they
     * stay null unless filled by reflection.
     */
    private String api;
    private String callback;
    private DataBean data;
    public String getApi() {
        return api;
    }

    public String getCallback() {
        return callback;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String idfa;

        public String getIdfa() {
            return idfa;
        }

        public String getUrl() {
            return url;
        }

        public void setIdfa(String idfa) {
            this.idfa = idfa;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
