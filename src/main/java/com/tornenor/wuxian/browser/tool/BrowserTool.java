package com.tornenor.wuxian.browser.tool;

/**
 * 浏览器工具开关；名字即其偏好设置的键
 */
public enum BrowserTool {
    /** 极速模式 */
    BROWSER_FAST,
    /** 无图模式 */
    BROWSER_NO_PICUTURE,
    /** 全屏模式 */
    BROWSER_FULL_SCREEN,
    /** 无痕模式 */
    BROWSER_NOTHING
}
