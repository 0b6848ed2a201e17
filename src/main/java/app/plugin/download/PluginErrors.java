/*
 * Error and state codes for the plugin pipeline, with their user-facing Chinese messages. Most
 * ERR_ codes run from 201 to 221, plus 260, and getErrorMessage maps each of them to its MSG_
 * string through a switch. The trailing numbers on the first eleven messages match the last digits
 * of codes 201 to 211. The remaining constants name intent extra keys, a success result, download
 * progress message ids and download state values.
 */
package app.plugin.download;

public class PluginErrors {

    public static final String MSG_PLUGIN_TYPE_MISSING = "插件类型不存在"; // 1
    public static final String MSG_PLUGIN_FILE_MISSING = "下载的插件文件不存在"; // 2
    public static final String MSG_DIFF_FILE_MISSING = "下载的插件diff文件不存在"; // 3
    public static final String MSG_UNZIP_FAILED = "解压文件失败"; // 4
    public static final String MSG_UNZIP_DIFF_FAILED = "解压diff文件失败"; // 5
    public static final String MSG_META_PARSE_ERROR = "meta文件解析错误"; // 6
    public static final String MSG_COPY_SO_FAILED = "拷贝so库文件失败"; // 7
    public static final String MSG_MD5_CHECK_FAILED = "检查插件到没有安装，插件文件缺失或md5校验失败"; // 8
    public static final String MSG_COPY_ASSET_FAILED = "从asset目录拷贝文件失败"; // 9
    public static final String MSG_NOT_INSTALLED = "插件未安装"; // 10
    public static final String MSG_JSON_PARSE_FAILED = "网络json解析失败"; // 11
    public static final String MSG_UNKNOWN_ERROR = "未知错误";
    public static final String MSG_INCREMENTAL_FAILED = "增量处理失败";
    /**
     * 当天下载超过次数
     */
    public static final String MSG_DAILY_LIMIT = "插件当天下载次数超过限制";
    /**
     * 下载地址为空
     */
    public static final String MSG_EMPTY_URL = "下载地址为空";
    /**
     * 下载过程出错
     */
    public static final String MSG_DOWNLOAD_ERROR = "文件下载出错";
    /**
     * 缺少必要权限
     */
    public static final String MSG_NO_PERMISSION = "没有必要的权限";
    /**
     * 启动页面为空
     */
    public static final String MSG_EMPTY_LAUNCH_PAGE = "启动页面不能为空";
    /**
     * 启动动画为空
     */
    public static final String MSG_EMPTY_LAUNCH_ANIM = "启动动画为空";
    /**
     * 没有下载的插件文件，并且没有预置
     */
    public static final String MSG_NO_PRESET = "没有下载的插件文件，并且没有预置";

    /**
     * 网络不稳定
     */
    public static final String MSG_NETWORK_UNSTABLE = "网络不稳定";
    /**
     * 移动网络，非强制更新，暂不更新
     */
    public static final String MSG_MOBILE_NO_UPDATE = "移动网络，非强制更新，暂不更新";

    public static final int ERR_TYPE_NOT_FOUND = 201;
    public static final int ERR_PLUGIN_FILE_MISSING = 202;
    public static final int ERR_DIFF_FILE_MISSING = 203;
    public static final int ERR_UNZIP_FAILED = 204;
    public static final int ERR_UNZIP_DIFF_FAILED = 205;
    public static final int ERR_META_PARSE = 206;
    public static final int ERR_COPY_SO_FAILED = 207;
    public static final int ERR_MD5_CHECK = 208;
    public static final int ERR_COPY_ASSET = 209;
    /**
     * This code is listed between 209 and 210 and has no case in getErrorMessage, so it maps to
     * MSG_UNKNOWN_ERROR.
     */
    public static final int ERR_CODE_212 = 212;
    public static final int ERR_NOT_INSTALLED = 210;
    public static final int ERR_JSON_PARSE = 211;
    public static final int ERR_INCREMENTAL_FAILED = 213;
    public static final int ERR_DAILY_LIMIT = 214;
    /**
     * 下载地址为空
     */
    public static final int ERR_EMPTY_URL = 215;
    /**
     * 下载过程出错
     */
    public static final int ERR_DOWNLOAD = 216;
    /**
     * 缺少必要权限
     */
    public static final int ERR_NO_PERMISSION = 217;
    /**
     * 启动页面为空
     */
    public static final int ERR_EMPTY_LAUNCH_PAGE = 218;
    /**
     * 启动动画为空
     */
    public static final int ERR_EMPTY_LAUNCH_ANIM = 219;
    /**
     * 没有下载的插件文件，并且没有预置
     */
    public static final int ERR_NO_PRESET = 220;

    public static final int ERR_MOBILE_NO_UPDATE = 221;
    /**
     * 网络不稳定
     */
    public static final int ERR_NETWORK_UNSTABLE = 260;

    /**
     * Intent extra keys are plain strings, so sender and receiver must both use these same
     * constants.
     */
    public static final String EXTRA_IREADER_ID_KEY = "KEY_IREADER_ID";
    public static final String EXTRA_PLATFORM_KEY = "KEY_PLATFORM";
    public static final String EXTRA_TOKEN_KEY = "KEY_TOKEN";
    public static final String EXTRA_UID_KEY = "KEY_UID";
    public static final String EXTRA_MSG_KEY = "KEY_MSG";
    public static final String EXTRA_URL_KEY = "KEY_URL";

    /**
     * The int MSG_ ids below share a prefix with the String messages above, but they are message
     * identifiers, not text. The start and finish ids, 1000001 and 1000002, sit apart from the
     * progress ids 1000 and 1001.
     */
    public static final int RESULT_SUCCESS = 1;
    // 开始下载
    public static final int MSG_DOWNLOAD_START = 1000001;
    // 正在下载
    public static final int MSG_PROGRESS = 1000;
    // 下载完成
    public static final int MSG_DOWNLOAD_FINISH = 1000002;
    // 下载或者处理完成
    public static final int MSG_PROGRESS_DONE = 1001;
    public static final int STATE_200 = 200;
    public static final int STATE_302 = 302;

    /**
     * The idle, downloading and installing states run from 100 to 102, separate from the 200–303
     * values.
     */
    public static final int STATE_IDLE = 100;// 正常状态
    public static final int STATE_DOWNLOADING = 101;// 正在下载
    public static final int STATE_INSTALLING = 102;// 正在安装

    public static final int STATE_300 = 300;
    public static final int STATE_301 = 301;
    public static final int STATE_303 = 303;

    /**
     * message starts as MSG_UNKNOWN_ERROR, so any code without a case, such as 212 or a negative
     * value, returns that text. For example, 214 returns MSG_DAILY_LIMIT.
     */
    public static String getErrorMessage(int errorCode) {
        String message = MSG_UNKNOWN_ERROR;
        switch (errorCode) {
            case ERR_TYPE_NOT_FOUND:
                message = MSG_PLUGIN_TYPE_MISSING;
                break;
            case ERR_PLUGIN_FILE_MISSING:
                message = MSG_PLUGIN_FILE_MISSING;
                break;
            case ERR_DIFF_FILE_MISSING:
                message = MSG_DIFF_FILE_MISSING;
                break;
            case ERR_UNZIP_FAILED:
                message = MSG_UNZIP_FAILED;
                break;
            case ERR_UNZIP_DIFF_FAILED:
                message = MSG_UNZIP_DIFF_FAILED;
                break;
            case ERR_META_PARSE:
                message = MSG_META_PARSE_ERROR;
                break;
            case ERR_COPY_SO_FAILED:
                message = MSG_COPY_SO_FAILED;
                break;
            case ERR_MD5_CHECK:
                message = MSG_MD5_CHECK_FAILED;
                break;
            case ERR_COPY_ASSET:
                message = MSG_COPY_ASSET_FAILED;
                break;
            case ERR_NOT_INSTALLED:
                message = MSG_NOT_INSTALLED;
                break;
            case ERR_JSON_PARSE:
                message = MSG_JSON_PARSE_FAILED;
                break;
            case ERR_INCREMENTAL_FAILED:
                message = MSG_INCREMENTAL_FAILED;
                break;
            case ERR_DAILY_LIMIT:
                message = MSG_DAILY_LIMIT;
                break;
            case ERR_EMPTY_URL:
                message = MSG_EMPTY_URL;
                break;
            case ERR_DOWNLOAD:
                message = MSG_DOWNLOAD_ERROR;
                break;
            case ERR_NO_PERMISSION:
                message = MSG_NO_PERMISSION;
                break;
            case ERR_EMPTY_LAUNCH_PAGE:
                message = MSG_EMPTY_LAUNCH_PAGE;
                break;
            case ERR_EMPTY_LAUNCH_ANIM:
                message = MSG_EMPTY_LAUNCH_ANIM;
                break;
            case ERR_NO_PRESET:
                message = MSG_NO_PRESET;
                break;
            case ERR_MOBILE_NO_UPDATE:
                message = MSG_MOBILE_NO_UPDATE;
                break;
            case ERR_NETWORK_UNSTABLE:
                message = MSG_NETWORK_UNSTABLE;
                break;
            default:
                break;
        }
        return message;
    }
}
