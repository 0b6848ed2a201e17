package com.tornenor.wuxian.browser.model.http.response.data;

import com.tornenor.wuxian.browser.model.http.response.bean.FloatingBox;
import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;
import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;
import java.util.List;

/**
 * 浏览器启动数据：导航、推荐网址、浮动框
 */
public class BrowserInitData {
    private List<WebNavBean> web_nav;
    private List<WebRecBean> web_rec;
    private List<FloatingBox> floating_box;

    public List<WebNavBean> getWeb_nav() {
        return web_nav;
    }

    public List<WebRecBean> getWeb_rec() {
        return web_rec;
    }

    public List<FloatingBox> getFloating_box() {
        return floating_box;
    }
}
