package com.tornenor.wuxian.browser.model.http.response;

import java.util.List;

/**
 * 搜狗联想词（JSONP 回调里的对象）
 */
public class AssociateBean {
    private String q;
    private List<String> s;

    public String getQ() {
        return q;
    }

    public List<String> getS() {
        return s;
    }
}
