package com.tornenor.pictureviewer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tornenor.base.util.BitmapUtil;

import java.io.File;

/**
 * 保存图片到相册目录。savePath is the folder: an absolute path is used as it is, a plain name
 * (the app name, from ImageConfig) becomes a folder under the shared Pictures directory.
 */
public class ImageSaver {

    /** 图片保存目录, set from ImageConfig by ImagePagerActivity.start */
    public static String savePath;

    private ImageSaver() {
    }

    /**
     * Writes bitmap as a JPEG named after the url's last path part, lets the gallery know, and
     * tells the user where it went. May be called off the main thread.
     */
    public static void save(Context context, String url, Bitmap bitmap) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File file = new File(getFolder(appContext), fileName(url));
        final boolean saved = bitmap != null && BitmapUtil.saveBitmap(appContext, bitmap, file.getAbsolutePath());
        if (saved) {
            MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        final String message = saved ? "图片已保存至" + file.getParent() : "图片保存失败";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static File getFolder(Context context) {
        if (!TextUtils.isEmpty(savePath) && new File(savePath).isAbsolute()) {
            return new File(savePath);
        }
        File base;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return TextUtils.isEmpty(savePath) ? base : new File(base, savePath);
    }

    /** "http://host/a/b/photo.webp?x=1" gives "photo.jpg"; an address without a usable name gives "IMG_<time>.jpg". */
    private static String fileName(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (name != null) {
            name = name.replaceAll("[^A-Za-z0-9._-]", "_");
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        if (TextUtils.isEmpty(name) || name.startsWith(".")) {
            name = "IMG_" + System.currentTimeMillis();
        }
        return name + ".jpg";
    }
}
