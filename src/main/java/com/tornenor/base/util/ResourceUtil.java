/*
 * Looks up resource IDs by type and name and fetches string resources by name. getResourceId first
 * asks an optional resolver object through reflection. It then falls back to the app package's own
 * resources, trying the name as given and then in lower case.
 */
package com.tornenor.base.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.UnknownHostException;

/**
 * 解析资源工具类
 */
public class ResourceUtil {

    /**
     * When this is non-null, it must have a public getResId(Context, String, String) method that
     * returns an Integer.
     */
    private static Object resolver;


    /**
     * 获取string资源字符串，找不到时返回资源名本身
     *
     * @param resId 资源名
     */
    public static String getString2(Context context,String resId) {
        int tmpResId = getStringResId(context,resId);
        // An ID of 0 means not found, so the name itself is returned; for example, an unknown
        // "title_x" gives back "title_x".
        return tmpResId > 0 ? context.getResources().getString(tmpResId) : resId;
    }

    public static int getStringResId(Context context,String resName) {
        return getResourceId(context, "string", resName);
    }

    /**
     * Returns an empty string for null, or when any cause in the chain is an UnknownHostException;
     * otherwise it returns the full printed stack trace.
     */
    private static String getStackTraceText(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);

        return sw.toString();
    }

    public static int getResourceId(Context mContext, String resType, String resName) {
        int resId = 0;
        if (mContext == null || TextUtils.isEmpty(resType) || TextUtils.isEmpty(resName)) {
            return resId;
        }
        if (null != resolver) {
            try {
                Method method = resolver.getClass().getMethod("getResId", Context.class, String.class, String.class);
                method.setAccessible(true);
                // Any failure, including a missing method or a null return that fails Integer
                // unboxing, is caught and leaves resId at 0 so the fallback lookup runs.
                resId = (Integer) method.invoke(resolver, mContext, resType, resName);
            } catch (Throwable e) {
                FileLogger.logVerbose(getStackTraceText(e));
            }
        }
        if (resId > 0) {
            return resId;
        }

        String packageName = mContext.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return resId;
        }
        if (resId <= 0) {
            resId = mContext.getResources().getIdentifier(resName, resType, packageName);
            if (resId <= 0) {
                // getIdentifier returns 0 when nothing matches, so a name like "Btn_OK" is tried
                // again as "btn_ok".
                resId = mContext.getResources().getIdentifier(resName.toLowerCase(), resType, packageName);
            }
        }
        if (resId <= 0) {
            FileLogger.logVerbose("failed to parse " + resType + " resource \"" + resName + "\"");
        }
        return resId;
    }

}
