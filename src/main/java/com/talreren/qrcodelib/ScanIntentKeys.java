/*
 * Holds shared key strings for passing the scan frame's width and height, the flashlight options
 * and the scan result.
 */
package com.talreren.qrcodelib;

/**
 * 功能描述:ScanIntentkeys,方便扫描的数据传递和扫描结果的获取
 */
public class ScanIntentKeys {
    public static String frameWidthKey = "FRAME_WIDTH";//扫描范围的宽度
    public static String frameHeightKey = "FRAME_HEIGHT";//扫描范围的高度
    public static String scanResultKey = "SCAN_RESULT";//扫描结果Key值
    public static String flashlightOffKey = "FLASHLIGHT_OFF";//传递进行设置
    public static String flashlightSensorKey = "FLASHLIGHT_SENSOR";
}
