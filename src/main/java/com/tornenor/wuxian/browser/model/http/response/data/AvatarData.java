package com.tornenor.wuxian.browser.model.http.response.data;

/**
 * 头像上传结果
 */
public class AvatarData {
    private String url;

    public String getUrl() {
        return url;
    }
}
