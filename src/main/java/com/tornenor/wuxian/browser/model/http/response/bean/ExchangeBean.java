package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * 兑换信息
 */
public class ExchangeBean {
    private String rule;

    public String getRule() {
        return rule;
    }
}
