package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

/**
 * 广告配置：各广告渠道
 */
public class AdSettingBean {
    private List<AdSettingChannelBean> channel;

    public List<AdSettingChannelBean> getChannel() {
        return channel;
    }
}
