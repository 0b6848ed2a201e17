package app.download.manager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * 下载的安装包相关工具：是否已安装、取安装包图标
 */
public class Utils {

    private static PackageInfo readArchive(Context context, File apk) {
        if (apk == null || !apk.isFile()) return null;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        if (info != null && info.applicationInfo != null) {
            // 不设路径时无法从安装包里读取资源
            info.applicationInfo.sourceDir = apk.getPath();
            info.applicationInfo.publicSourceDir = apk.getPath();
        }
        return info;
    }

    /**
     * 安装包里的应用是否已安装在本机
     */
    public static boolean isApkInstalled(Context context, File apk) {
        PackageInfo info = readArchive(context, apk);
        if (info == null || info.packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(info.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装包的图标，读取不到时返回 null
     */
    public static Drawable getApkIcon(Context context, File apk) {
        PackageInfo info = readArchive(context, apk);
        if (info == null) return null;
        ApplicationInfo appInfo = info.applicationInfo;
        if (appInfo == null) return null;
        try {
            return appInfo.loadIcon(context.getPackageManager());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
