package com.tornenor.wuxian.browser.prefs;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、数字、网址的小工具
 */
public class DateUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * 两个时间相隔的整天数（from - to）；小于 10^12 的值按秒算
     */
    public static int daysBetween(long from, long to) {
        return (int) ((toMillis(from) - toMillis(to)) / DAY_MS);
    }

    private static long toMillis(long t) {
        return t < 1000000000000L ? t * 1000 : t;
    }

    /**
     * 请求带的时间标记，如 20240101120000
     */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 现在是一天中的哪段：凌晨、上午、中午、下午、晚上
     */
    public static String getTimeOfDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨";
        } else if (hour < 12) {
            return "上午";
        } else if (hour < 13) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    /**
     * a / b，保留 scale 位小数（四舍五入）
     */
    public static double divide(double a, double b, int scale) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 网址的域名；stripWww 时去掉开头的 www.；取不到时原样返回
     */
    public static String formatHost(String url, boolean stripWww) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return url;
        }
        if (stripWww && host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    /**
     * 视频信息里的播放地址：http 开头的原样返回，否则按 Base64 解出；解不出为 null
     */
    public static String parseVideoUrl(String mainUrl) {
        if (mainUrl == null) {
            return null;
        }
        if (mainUrl.startsWith("http://") || mainUrl.startsWith("https://")) {
            return mainUrl;
        }
        try {
            String url = new String(Base64.decode(mainUrl, Base64.DEFAULT), "UTF-8");
            return url.startsWith("http") ? url : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
