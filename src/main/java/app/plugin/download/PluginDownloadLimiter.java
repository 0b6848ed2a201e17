/*
 * Keeps per-plugin version data and a per-day download counter in shared preferences. The counter
 * is two entries: the date it was last bumped and the count for that date. isDownloadTimesOver
 * compares the count with PluginLimits.MAX_DOWNLOAD_TIMES only when the stored date is today.
 * addPluginDownloadTimes restarts the count at 1 on a new day, so the limit resets daily without
 * any cleanup step.
 */
package app.plugin.download;

import android.content.Context;
import android.content.SharedPreferences;

import app.plugin.common.Logger;
import app.plugin.common.PrefsUtils;
import app.plugin.config.PluginLimits;

public class PluginDownloadLimiter {

    private static final String PREF_CUR_DATE = "KEY_CUR_DATE";
    private static final String PREF_DOWNLOAD_TIMES = "KEY_PLUGIN_DOWNLOAD_TIMES";

    public static int getPluginVersion(Context context, String pluginType) {
        // Keys are the type plus "_version", so a type "reader" reads "reader_version". A result
        // of 0 means no version was saved.
        return PrefsUtils.getInt(context, pluginType + "_version", 0);
    }

    public static void savePluginVersion(Context context, String pluginType, int pluginVersion, boolean isDiff) {
        PrefsUtils.putInt(context, pluginType + "_version", pluginVersion);
        // Version and diff flag are stored as a pair under the same type prefix.
        PrefsUtils.putBoolean(context, pluginType + "_isDiff", isDiff);
    }

    /**
     * 下载是否超过限制
     */
    public static boolean isDownloadTimesOver(Context context) {
        SharedPreferences prefs = null;
        prefs = PrefsUtils.getPrefs(context);
        // Without preferences, the limit is treated as not reached.
        if (prefs == null)
            return false;
        int curDate = DeviceInfoUtils.getCurrentDateInt();
        int savedDate = prefs.getInt(PREF_CUR_DATE, 0);
        Logger.debug(PluginConstants.PLUGIN_TAG + " isPluginDownloadTimesOver curDate: " + curDate + " savedDate: " + savedDate);
        // A stored date from an earlier day means nothing has been counted today, so the limit
        // cannot be hit.
        if (savedDate == curDate) {
            int times = prefs.getInt(PREF_DOWNLOAD_TIMES, 0);
            Logger.debug(PluginConstants.PLUGIN_TAG + " isPluginDownloadTimesOver times: " + times
                    + " max: " + PluginLimits.MAX_DOWNLOAD_TIMES);
            if (times >= PluginLimits.MAX_DOWNLOAD_TIMES)
                return true;
        }
        return false;
    }

    public static void addPluginDownloadTimes(Context context) {
        SharedPreferences prefs = null;
        SharedPreferences.Editor editor = null;
        prefs = PrefsUtils.getPrefs(context);
        editor = prefs.edit();
        if (prefs == null)
            return;
        if (editor == null)
            return;
        int curDate = DeviceInfoUtils.getCurrentDateInt();
        int savedDate = prefs.getInt(PREF_CUR_DATE, 0);
        int times = 1;
        // Example: the stored date is today with a count of 2, so 3 is saved. On a new day the
        // count restarts at 1, whatever was stored before.
        if (savedDate == curDate) {
            times = prefs.getInt(PREF_DOWNLOAD_TIMES, 0) + 1;
        }
        editor.putInt(PREF_CUR_DATE, curDate);
        editor.putInt(PREF_DOWNLOAD_TIMES, times);
        // commit writes synchronously, so a check made right after sees the new count.
        editor.commit();
        Logger.debug(PluginConstants.PLUGIN_TAG + " pluginDownloadTimesAdd curDate: " + curDate + " times: " + times);
    }

    public static boolean isPluginDiff(Context context, String pluginType) {
        // Defaults to false when savePluginVersion has not stored a flag for this type.
        return PrefsUtils.getBoolean(context, pluginType + "_isDiff", false);
    }
}
