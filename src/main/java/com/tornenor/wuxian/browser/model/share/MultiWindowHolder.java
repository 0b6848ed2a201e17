package com.tornenor.wuxian.browser.model.share;

import com.tornenor.wuxian.browser.model.bean.MultiWindowBean;

/**
 * 切换到的窗口
 */
public class MultiWindowHolder {
    private final MultiWindowBean bean;

    public MultiWindowHolder(MultiWindowBean bean) {
        this.bean = bean;
    }

    public MultiWindowBean getBean() {
        return bean;
    }
}
