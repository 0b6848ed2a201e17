/*
 * Shared constants for the plugin download code: request codes, intent action and key names, class
 * and package names used to reach the reader plugin, a default book URL and two version codes.
 * CHANNEL_ID, CHANNEL_PACKAGE_NAME and READER_TYPE are not final, so any code may reassign them at
 * run time and every later reader sees the new value.
 */
package app.plugin.download;

import app.plugin2.AppConstants;

public class PluginConstants {

    public static String CHANNEL_ID = "116959";

    // 插件安装请求
    public static final int REQ_PLUGIN_INSTALL = 100;
    // 插件更新请求
    public static final int REQ_PLUGIN_UPDATE = 101;
    // 插件删除请求
    public static final int REQ_PLUGIN_DELETE = 102;

    // 插件阅读请求
    public static final int REQ_READER_MAIN = 300;
    /**
     * This code sits between the reader main request and the accelerate request, so the 300-series
     * codes stay consecutive.
     */
    public static final int REQ_READER_SERVICE = 301;
    // 插件加速请求
    public static final int REQ_ACCELERATE = 302;

    // 搜索-书籍下载请求
    public static final int REQ_DOWNLOAD_BOOK = 350;
    // 搜索-显示详情页请求
    public static final int REQ_SHOW_DETAIL = 352;

    public static final String ACTION_LAUNCH_ACCELERATE = "ACTION_LAUNCH_PLUGIN_ACCELERATE";
    public static final String ACTION_KEY = "KEY_ACTION";

    public static final String KEY_BOOK_HAS_UPDATE = "KEY_BOOK_HAS_UPDATE";

    public static final String PLUGIN_TAG = "plugin2";

    public static String CHANNEL_PACKAGE_NAME = "com.zhangyue.pluginreader.channel116959";

    public static final String MAIN_ACTIVITY_CLASS = "com.zhangyue.iReader.main.MainActivity";

    public static final String DOWNLOAD_SERVICE_CLASS = "com.zhangyue.iReader.core.download.plug.DownloadService";

    public static final String ACCELERATE_SERVICE_CLASS = "com.zhangyue.iReader.outPlugin.AccelerateService";

    public static final String PLUGIN_SDK_PACKAGE = "com.chaozh.iReader.plug.sdk";

    public static final String DEFAULT_BOOK_URL = "http://books.example/u/p/book.php?rgt=7&pk=4B4&key=YOUR_KEY";

    public static final int VERSION_CODE_13 = 13;

    public static final int VERSION_CODE_4369 = 4369;

    /**
     * Starts as AppConstants.TAB_NONE; because it is not final, it can be reassigned.
     */
    public static int READER_TYPE = AppConstants.TAB_NONE;
}
