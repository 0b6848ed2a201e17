package com.tornenor.wuxian.browser.model.http.response.data;

/**
 * 提现结果
 */
public class ExchangeData {
    private String order;

    public String getOrder() {
        return order;
    }
}
