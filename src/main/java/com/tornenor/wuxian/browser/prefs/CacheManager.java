/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. clearCache reports the result through CacheCallback, and
 * getCacheSize returns the combined size as text.
 */
package com.tornenor.wuxian.browser.prefs;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * Stays null when the one-argument constructor is used, and clearCache calls it without a null
     * check, so that constructor suits size queries only.
     */
    private CacheCallback cacheCallback=null;
    private Context context = null;

    public CacheManager(Context ctx) {
        context=ctx;
    }

    public CacheManager(CacheCallback cb, Context ctx) {
        cacheCallback = cb;
        context=ctx;
    }

    public void clearCache() {
        boolean localCleared=deleteDir(context.getCacheDir());
        boolean sdCleared = true;
        // When external storage is not mounted, the external part counts as cleared, so only the
        // internal result decides the callback.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdCleared=deleteDir(context.getExternalCacheDir());
        }
        // Success requires both deletions to report true; a single failed file anywhere leads to
        // onCacheFailed.
        if(localCleared&&sdCleared) {
            cacheCallback.onCacheCleared();
        } else {
            cacheCallback.onCacheFailed();
        }
    }

    public String getCacheSize(){
        try {
            long localCacheSize=0;
            localCacheSize=getDirSize(context.getCacheDir());
            long sdCacheSize=0;
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                sdCacheSize=getDirSize(context.getExternalCacheDir());
            }
            // The two byte totals are added before formatting, so the text describes the combined
            // size.
            return formatSize(localCacheSize+sdCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception produces an empty string instead of a size.
        return "";
    }

    private boolean deleteDir(File dir) {
        // Deletes the contents depth-first and stops at the first child that cannot be deleted,
        // returning false and leaving the rest in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file the loop is skipped and only this delete runs; for a directory it runs
        // once the directory is empty.
        return dir.delete();
    }

    public long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] flist = dir.listFiles();
            // Sizes of subdirectories are added recursively, and only file lengths count toward
            // the total.
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }

        } catch (Exception e) {
            // An exception is logged and the sum gathered so far is returned. For example, if
            // listFiles returns null, the loop throws at once and 0 is returned.
            e.printStackTrace();
        }
        return size;

    }

    /**
     * Returned for anything under 1024 bytes, including 0.
     */
    public static final String ZERO_SIZE_TEXT = "0KB";

    /**
     * Converts bytes to the largest unit with a value of at least 1 and rounds half-up to two
     * decimals, keeping trailing zeros. For example, 1536 bytes becomes 1.5 KB and prints
     * "1.50KB", and 1048576 bytes prints "1.00MB".
     */
    public String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return ZERO_SIZE_TEXT;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // The TB branch builds the BigDecimal straight from the double, without the string
        // conversion used above, before rounding to two places.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public interface CacheCallback {
        void onCacheCleared();
        void onCacheFailed();
    }

}
