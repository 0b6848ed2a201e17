package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息；登录请求也用它作请求体（第三方登录的 openid、unionid、name、iconurl、access_token、push_token）
 */
public class UserBean implements Serializable {
    private long uid;
    private String nickname;
    private String avatar;
    /** 1 男，2 女，其他 未设置 */
    private int gender;
    @SerializedName("login_state")
    private int loginState;
    private String mobile;
    @SerializedName("alipay_name")
    private String alipayName;
    @SerializedName("wechat_name")
    private String wechatName;
    @SerializedName("bean_count")
    private int beanCount;

    private String openid;
    private String unionid;
    private String name;
    private String iconurl;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("push_token")
    private String pushToken;

    public long getUid() {
        return uid;
    }

    public String getUidString() {
        return String.valueOf(uid);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickName() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    /**
     * 第三方登录给的性别文字（“男”/“女”，或 1/2、m/f）
     */
    public void setGender(String gender) {
        if ("男".equals(gender) || "1".equals(gender) || "m".equalsIgnoreCase(gender)) {
            this.gender = 1;
        } else if ("女".equals(gender) || "2".equals(gender) || "f".equalsIgnoreCase(gender)) {
            this.gender = 2;
        } else {
            this.gender = 0;
        }
    }

    public int getLoginState() {
        return loginState;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return mobile;
    }

    /**
     * 显示用的手机号：中间四位换成 *
     */
    public String getDisplayPhone() {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getWechatName() {
        return wechatName;
    }

    public int getBeanCount() {
        return beanCount;
    }

    public void setOpenId(String openid) {
        this.openid = openid;
    }

    public void setUnionId(String unionid) {
        this.unionid = unionid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
