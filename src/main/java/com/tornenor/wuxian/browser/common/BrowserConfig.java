package com.tornenor.wuxian.browser.common;

/**
 * 浏览器配置
 */
public class BrowserConfig {
    /**
     * 自家的域名：打开这些网址时带上 app/platform 参数，登录后再带签名参数
     */
    public static final String[] defaultStringList = {"service.example", "browser.example", "market.example"};

    /**
     * 资讯标题字号档位：0 小，1 中（默认），2 大
     */
    public static int configVersion = 1;
}
