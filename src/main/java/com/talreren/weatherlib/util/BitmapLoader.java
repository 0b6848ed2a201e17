package com.talreren.weatherlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * 功能描述:bitmap加载器，按资源id缓存解码后的图片，另有dp/sp换算
 */
public final class BitmapLoader {

    /** Decoded pictures by resource id; ChartView asks for its icons on every draw. */
    private static final SparseArray<Bitmap> CACHE = new SparseArray<>();

    private BitmapLoader() {
    }

    /**
     * Decodes the picture resId once and hands out the same bitmap afterwards.
     */
    public static synchronized Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = CACHE.get(resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                CACHE.put(resId, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * dp转px，四舍五入：10dp在密度3时为30px
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * sp转px，跟随系统字体缩放
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
