/*
 * Builds the request address for the parameter API. The host is chosen by the plugin's version
 * code, and the query is assembled from PluginConstants values.
 */
package net.jalvovia;

import app.plugin.config.PluginLimits;
import app.plugin.download.PluginConstants;

public class ApiUrls {


    public static final String BASE_URL = "https://ah2.books.example";
    public static final String RANK_LIST_URL = "http://ah2.novels.example/zyfm/u/p/api.php?Act=rl&currentPage=1";
    public static final String COVER_PIC_URL = "http://cps.novels.example/cps/v1/getCoverPic";

    public static final String GRAY_BASE_URL = "http://graytest.books.example";

    /**
     * Returns GRAY_BASE_URL only when PluginLimits.versionCode equals 352; every other version
     * code uses BASE_URL.
     */
    private static String getBaseUrl() {
        if (PluginLimits.versionCode == 352) {
            return GRAY_BASE_URL;
        } else {
            return BASE_URL;
        }
    }

    public static String buildParamUrl(int plugin_version, String channel_id) {
        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        sb.append("/zyfm/u/p/api.php?Act=meizuGetParam");

        // The path already carries "?Act=...", so this check always takes the "&" branch.
        if (sb.toString().contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        // Only plugin_version comes from the arguments; the channel and tool values come from
        // PluginConstants. Example: version 7 on a non-352 build gives
        // ".../api.php?Act=meizuGetParam&plug_version=7&channel_id=...&plug_tool_version=...".
        sb.append("plug_version=" + plugin_version)
                .append("&channel_id=" + PluginConstants.CHANNEL_ID)
                .append("&plug_tool_version=" + PluginConstants.READER_TYPE);

        return sb.toString();
    }
}
