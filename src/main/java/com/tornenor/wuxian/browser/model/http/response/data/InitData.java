package com.tornenor.wuxian.browser.model.http.response.data;

import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;

import java.util.List;

/**
 * 启动配置：“我的”页的列表与应用状态（1 时藏起特色格）
 */
public class InitData {
    private long ts;
    private List<MineBean> mine_list;
    private int app_state;

    public long getTs() {
        return ts;
    }

    public List<MineBean> getMine_list() {
        return mine_list;
    }

    public int getApp_state() {
        return app_state;
    }
}
