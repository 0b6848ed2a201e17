// Stand-in for UMeng's share/sign-in SDK (com.umeng.socialize), not available from Maven Central:
// the platforms one can share to or sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    WEIXIN_CIRCLE("wxtimeline"),
    WEIXIN_FAVORITE("wxfavorite"),
    QQ("qq"),
    QZONE("qzone"),
    SINA("sina"),
    SMS("sms"),
    EMAIL("email"),
    MORE("more");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
