/*
 * Build-time constants that PluginLimits and the IPC code read: the channel and platform strings,
 * the error code bases, and the plugin switches.
 */
package app.plugin2;

public final class AppConstants {

    public static final String BUILD_FLAVOR = "";
    public static final String BUILD_SUFFIX = "";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
    public static final String CONTENT_PROVIDER_AUTHORITY = "com.zhangyue.pluginreader.channel116959.contentprovider";

    public static final int NO_ERROR_CODE = -1;

    public static final Integer ERROR_CODE_CHECK = 10001;
    public static final Integer ERROR_CODE_BASE = 10000;
    public static final String PLUGIN_PACKAGE_NAME = "com.ireader.plug";
    public static final String CHANNEL_CODE = "116959";
    /**
     * This string is non-empty, so the empty-platform check in PluginLimits.bindPlugLocalAccount
     * never fires for it.
     */
    public static final String PLATFORM_LEQU = "lequ";

    public static final boolean IS_PRODUCTION = false;

    /**
     * ENABLE_PLUGIN_DEFAULT and ENABLE_PLUGIN_FALLBACK are initialized from this value, so
     * changing it changes all three. As boxed Booleans, they are unboxed where if statements test
     * them.
     */
    public static final Boolean ENABLE_PLUGIN = true;
    public static final Boolean ENABLE_PLUGIN_DEFAULT = ENABLE_PLUGIN;
    public static final Boolean ENABLE_PLUGIN_FALLBACK = ENABLE_PLUGIN_DEFAULT;
    /** 完整安装时把本机 CPU 的 so 库解压到插件目录 */
    public static final boolean copySoOnInstall = true;
    /** 0：下载的插件安装失败时不回退到 assets 里预置的 plug.zip（本应用没有预置） */
    public static final Integer assetInstallFlag = 0;
    /** 没有 plugin.meta 时的插件版本 */
    public static final int defaultPluginVersion = 0;
    /** 未指定阅读器类型 */
    public static final int TAB_NONE = 0;

}
