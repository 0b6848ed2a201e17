package com.tornenor.base.util;

import android.util.Log;

/**
 * 日志工具（写到 logcat）
 */
public class LogUtil {
    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
