/*
 * Static helpers that read device and file data for the download code: today's date as a yyyyMMdd
 * integer, the phone's device id behind a permission check, a digit-shifting string transform, a
 * whole-file UTF-8 read and a key read from a plugin path. getCurrentDateInt is what
 * PluginDownloadLimiter compares to decide whether its stored counter belongs to today, and
 * getDeviceId2 relies on PermissionUtils.hasPermission to decide whether the id may be read.
 */
package app.plugin.download;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import app.plugin.FileUtils;
import app.plugin.PluginPaths;

public class DeviceInfoUtils {

    public static int getCurrentDateInt() {
        Date now = new Date();
        // The pattern keeps year, month and day digits in that order, so a later day always parses
        // to a larger int and the same day to an equal int.
        CharSequence sDate = DateFormat.format("yyyyMMdd", now);
        int curDate = Integer.parseInt(sDate.toString());
        return curDate;
    }

    public static String getDeviceId2(Context context) {
        // The context is cast to Activity for the permission check, so callers must pass an
        // Activity. Without READ_PHONE_STATE, an empty string is returned instead of the id.
        if (!PermissionUtils.hasPermission((Activity)context, PermissionUtils.PERMISSION_READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getDeviceId();
    }

    /**
     * 数字字符往上移动17位
     */
    public static String shiftDigits(String deivceId) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(deivceId)) {
            return "";
        }
        int strLen = deivceId.length();
        StringBuilder sb = new StringBuilder(strLen);
        for (int i = 0; i < strLen; i++) {
            char ch = deivceId.charAt(i);
            if (ch < '0' || ch > '9') {
                sb.append(ch);
                continue;
            }
            // Only ASCII digits move: '0' (48) plus 17 is 65, 'A', and '9' becomes 'J'. Every
            // other char is copied unchanged, so the length is kept.
            sb.append((char) (ch + 17));
        }
        return sb.toString();
    }

    public static String readFileAsString(String path) {
        String ret = null;
        try {
            File file = new File(path);
            // A missing file gives null. An empty file also gives null, because ret is only set
            // once some bytes were read.
            if (!file.exists())
                return null;

            FileInputStream is = new FileInputStream(file);
            int BUFFER = 1024;
            byte[] buffer = new byte[BUFFER];
            int bytes = 0;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read stops returning a positive count, which happens
            // at end of stream.
            while ((bytes = is.read(buffer, 0, BUFFER)) > 0) {
                outStream.write(buffer, 0, bytes);
            }
            if (outStream.size() > 0)
                ret = new String(outStream.toByteArray(), "UTF-8");
            is.close();
            return ret;
        } catch (Exception e) {
            return ret;
        }
    }

    /**
     * 是否支持Android 6.0 运行时权限
     *
     * @return true yes, false no
     */
    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 秘钥
     */
    public static String getEncodedDeviceKey() {
        String deviceKey = FileUtils.readFileToString(PluginPaths.getUuFilePath());
        return deviceKey;
    }
}
