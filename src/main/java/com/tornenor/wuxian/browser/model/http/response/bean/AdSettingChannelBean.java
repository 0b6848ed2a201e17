package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

/**
 * 单个广告渠道（gdt/csj/baidu）各位置的开关（1 = 开）与广告位 id 列表
 */
public class AdSettingChannelBean {
    private String channel;
    private int flash;
    private int list;
    private int video;
    private int detail;
    private int recommend;
    private List<String> flash_code_list;
    private List<String> list_code_list;
    private List<String> video_code_list;
    private List<String> detail_code_list;
    private List<String> recommend_code_list;

    public String getChannel() {
        return channel;
    }

    public int getFlash() {
        return flash;
    }

    public int getList() {
        return list;
    }

    public int getVideo() {
        return video;
    }

    public int getDetail() {
        return detail;
    }

    public int getRecommend() {
        return recommend;
    }

    public List<String> getFlash_code_list() {
        return flash_code_list;
    }

    public List<String> getList_code_list() {
        return list_code_list;
    }

    public List<String> getVideo_code_list() {
        return video_code_list;
    }

    public List<String> getDetail_code_list() {
        return detail_code_list;
    }

    public List<String> getRecommend_code_list() {
        return recommend_code_list;
    }
}
