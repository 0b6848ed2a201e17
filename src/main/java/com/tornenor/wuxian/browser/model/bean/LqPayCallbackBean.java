/*
 * Carries a single tk string, which can be set but has no getter here.
 */
package com.tornenor.wuxian.browser.model.bean;

public class LqPayCallbackBean {

    private String tk;

    public void setTk(String tk) {
        this.tk = tk;
    }

}
