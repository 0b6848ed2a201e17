/*
 * Decodes raw resources into bitmaps, writes bitmaps to disk as JPEG at quality 90, and scales a
 * bitmap to fit a target box. scaleBitmap calls computeScaledSize twice, once per axis with the
 * width and height arguments swapped, so one routine serves both dimensions while keeping the
 * aspect ratio.
 */
package com.tornenor.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {


    public static Bitmap decodeRawResource(Context context, int resId){
        Bitmap bitmap=null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha, which halves memory compared with
        // ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        InputStream is = context.getResources().openRawResource(resId);
        bitmap = BitmapFactory.decodeStream(is,null,opt);

        return bitmap;
    }

    public static boolean saveBitmap(Context context, Bitmap bmp,String path) {
        // 保存图片
        File appDir = new File(path);

        try {
            // Parent directories are created first so the FileOutputStream can open; an
            // IOException while opening or writing returns false.
            appDir.getParentFile().mkdirs();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(appDir));
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return  false;
        }

    }

    /**
     * 根据裁剪比例缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int a, int b) {
        // A zero bound leaves that axis free; when both bounds are zero the same bitmap instance
        // is returned.
        if (a != 0 || b != 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int ww = computeScaledSize(a, b, w, h);
            int hh = computeScaledSize(b, a, h, w);

            return Bitmap.createScaledBitmap(bitmap, ww, hh, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Returns the size along the axis that a and w belong to, while b and h belong to the other
     * axis. For a 400x200 bitmap, a 100x100 box gives width 100 and height 100/(400/200)=50; a
     * 0x100 box gives width 400*100/200=200 and height 100.
     */
    private static int computeScaledSize(int a, int b, int w, int h) {
        int result = 0;
        if (a == 0 && b == 0) {
            result = w;
        } else if (a == 0) {
            result = (int) ((double) w * ((double) b / (double) h));
        } else if (b == 0) {
            result = a;
        } else {
            double hwRadio = (double) h / (double) w;
            if (hwRadio * a > b) {
                result = (int) ((double) b / hwRadio);
            } else {
                result = a;
            }
        }
        return result;
    }

}
