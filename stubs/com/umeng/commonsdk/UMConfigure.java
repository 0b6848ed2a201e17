// Stand-in for UMeng's common SDK (com.umeng.commonsdk), not available from Maven Central: records
// the app key it was set up with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static String getAppKey() { return appKey; }
    public static String getChannel() { return channel; }
}
