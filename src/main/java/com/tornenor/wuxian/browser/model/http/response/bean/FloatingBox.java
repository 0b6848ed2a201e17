package com.tornenor.wuxian.browser.model.http.response.bean;

import android.content.Context;
import com.google.gson.annotations.SerializedName;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

/**
 * 首页浮动框
 */
public class FloatingBox {
    @SerializedName("image_url")
    private String imageUrl;
    private String title;
    private int type;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 打开用的链接：给配置的域名带上签名参数
     */
    public String getLink(Context context) {
        return AppPrefs.getInstance(context).appendSignParams(url);
    }
}
