package com.tornenor.wuxian.browser.model.http.response.data;

/**
 * 注册/刷新会话的结果：令牌
 */
public class RegistData {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
