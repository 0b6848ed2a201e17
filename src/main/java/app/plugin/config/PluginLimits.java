package app.plugin.config;

/**
 * 插件 SDK 的配置限制
 */
public class PluginLimits {

    /**
     * 每天最多下载插件的次数，达到后当天不再下载（错误 214）
     */
    public static final int MAX_DOWNLOAD_TIMES = 5;

    /**
     * 插件 SDK 的版本号；352 是灰度测试版本，会请求灰度服务器
     */
    public static int versionCode = 10000;
}
