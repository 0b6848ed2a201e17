/*
 * Formats durations, epoch timestamps and elapsed times as display strings. Ten-digit timestamps
 * are treated as seconds and scaled to milliseconds. The relative-time methods reduce both times
 * to whole seconds and share describeElapsed to pick a Chinese unit.
 */
package com.tornenor.base.util;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 秒数转成 分:秒
     */
    public static String formatDuration(int seconds) {
        // Minutes are not carried into hours: 125 gives "02:05" and 3700 gives "61:40".
        int minute = seconds / 60;
        int second = seconds - minute * 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    public static String formatDate(String timestamp) {
        return formatTimestamp(timestamp,"yyyy-MM-dd");
    }

    public static String formatDateTime(String timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd HH:mm");
    }

    public static String formatMonthDay(String timestamp) {
        return formatTimestamp(timestamp,"MM/dd");
    }

    public static String formatMonthDayTime(String timestamp) {
        return formatTimestamp(timestamp, "MM/dd HH:mm");
    }

    /**
     * 格式化时间，显示小时:分钟, 例如:11:36
     */
    public static String formatTime(String timestamp) {
        return formatTimestamp(timestamp,"HH:mm");
    }

    /**
     * 检查给定的时间是否为当天
     */
    public static boolean isSameDay(long time) {
        // Both times are split into fields in the default time zone, so "same day" follows the
        // device's local calendar.
        Time targetTime = new Time();
        targetTime.set(time);
        int year = targetTime.year;
        int month = targetTime.month;
        int day = targetTime.monthDay;
        Time currentTime = new Time();
        currentTime.set(System.currentTimeMillis());

        return (year == currentTime.year && month == currentTime.month && day == currentTime.monthDay);
    }

    public static String timeAgoFromString(String timeString) {
        try {
            // The string is parsed in the default time zone; one that cannot be parsed throws, is
            // caught below, and yields an empty string.
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = formater.parse(timeString);
            Long seconds = System.currentTimeMillis() / 1000 - d.getTime()/1000;
            return describeElapsed(seconds);
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    public static String timeAgo(long timestamp) {
        try {
            Long rightTimestamp = timestamp;
            int stampLength = Long.toString(timestamp).length();
            // Thirteen digits are taken as milliseconds and ten digits as seconds, which are
            // multiplied by 1000; any other length is used unchanged as milliseconds.
            if (stampLength != 13)
                if (stampLength == 10) {
                    rightTimestamp = timestamp*1000;
                }

            // Integer division drops the sub-second part of both values before they are
            // subtracted.
            Long seconds = System.currentTimeMillis()/1000 - rightTimestamp/1000;
            return describeElapsed(seconds);
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Thresholds are in seconds, and negative values from future times fall into the first case.
     * For example, 90000 s is 25 hours and gives 1 day, 20 days gives 2 weeks, and 45 days gives 1
     * month because months are counted as 30-day blocks.
     */
    private static String describeElapsed(Long seconds) {
        String result;
        if (seconds < 60){
            result = "刚刚";
        } else if (seconds < 60 * 60){
            result = (int)(seconds / 60) + "分钟前";
        } else if (seconds < 60 * 60 * 24){
            result = (int)(seconds / (60* 60)) + "小时前";
        } else if (seconds < 60 * 60 * 24 * 7){
            result = (int)(seconds / (60* 60 * 24)) + "天前";
        } else if (seconds < 60 * 60 * 24 * 30){
            result = (int)(seconds / (60* 60 * 24 * 7)) + "周前";
        } else {
            result = (int)(seconds / (60* 60 * 24 * 30)) + "个月前";
        }
        return result;

    }

    /**
     * Parses the string with originFormat and renders it again with destFormat; a ParseException
     * returns the input unchanged.
     */
    private static String convertDateFormat(String targetString, String originFormat,String destFormat){
        String result;

        Date date;

        SimpleDateFormat formatter = new SimpleDateFormat(originFormat);
        try {
            date = formatter.parse(targetString);

            formatter = new SimpleDateFormat(destFormat);
            result = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            //如果解析失败,返回原始字符串
            return  targetString;
        }

        return result;
    }

    private static String formatTimestamp(String targetString, String timeFormat){
        String result = "";
        // Null or empty input returns an empty string.
        if (!TextUtils.isEmpty(targetString)){
            //判断是10为还是13位,统一转换为毫秒来处理
            Date date = new Date(Long.valueOf(targetString)* (targetString.length() == 10 ? 1000 : 1));
            SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
            result = formatter.format(date);
        }
        return result;
    }


}
