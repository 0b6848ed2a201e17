package app.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.BaseApp;

/**
 * 插件文件的存放位置。根目录在应用的内部存储目录下的 plugins/：
 * 阅读插件的 plug.jar、plugin.meta 和 so 库直接放在根目录，其他插件放在 modules/名字/，
 * 下载的安装包在 download/，差量包解压在 diff/名字/
 */
public class PluginPaths {

    private static final String IREADER = "plugin_ireader";
    private static String rootDir;

    private static synchronized String root() {
        if (rootDir == null) {
            Context context = BaseApp.getInstance();
            File base = null;
            if (context != null) {
                base = context.getFilesDir();
            }
            if (base == null) base = new File(System.getProperty("java.io.tmpdir"));
            rootDir = new File(base, "plugins").getAbsolutePath() + File.separator;
        }
        return rootDir;
    }

    public static String getPluginsRootDir() {
        return root();
    }

    public static String getPluginsDirPath() {
        return root() + "modules" + File.separator;
    }

    public static String getPlugJarPath() {
        return root() + PluginUtils.PLUG_JAR_NAME;
    }

    public static String getDalvikCacheDir() {
        String dir = root() + "dalvik-cache" + File.separator;
        FileUtils.ensureDirExists(dir);
        return dir;
    }

    /**
     * 阅读插件本机 CPU 的 so 库目录
     */
    public static String getPluginLibPath(Context context) {
        return root() + PluginUtils.getLibDirForCpu(PluginUtils.detectCpuType());
    }

    public static String getNativeLibPath(Context context) {
        return getPluginLibPath(context);
    }

    /**
     * 插件的模块目录（so 库所在），以 / 结尾
     */
    public static String getPluginDir(String pluginName) {
        return PluginUtils.getPluginDir(pluginName);
    }

    /**
     * 完整安装包的解压目录
     */
    public static String getPluginDirPath(String pluginName) {
        return TextUtils.equals(pluginName, IREADER) ? root() : getPluginDir(pluginName);
    }

    public static String getPluginZipPath(String pluginName) {
        return root() + "download" + File.separator + pluginName + ".zip";
    }

    public static String getPluginDiffZipPath(String pluginName) {
        return root() + "download" + File.separator + pluginName + "_diff.zip";
    }

    public static String buildPluginZipPath(String pluginName, boolean isDiff) {
        return isDiff ? getPluginDiffZipPath(pluginName) : getPluginZipPath(pluginName);
    }

    /**
     * 差量包的解压目录，以 / 结尾
     */
    public static String getPluginBaseDir(String pluginName) {
        return root() + "diff" + File.separator + pluginName + File.separator;
    }

    /**
     * 差量包中的补丁文件
     */
    public static String getDiffFilePath(String pluginName) {
        return getPluginBaseDir(pluginName) + "plug.diff";
    }

    /**
     * 打补丁生成的新 jar（成功后替换 plug.jar）
     */
    public static String getPatchJarPath(String pluginName) {
        return getPluginBaseDir(pluginName) + "plug_new.jar";
    }

    /**
     * 差量包中的新 plugin.meta
     */
    public static String getPluginMetaFile(String pluginName) {
        return getPluginBaseDir(pluginName) + PluginUtils.META_FILE_NAME;
    }

    /**
     * 已安装插件的 plugin.meta
     */
    public static String getPluginMetaPath(String pluginName) {
        return getPluginDirPath(pluginName) + PluginUtils.META_FILE_NAME;
    }

    /**
     * 设备标识文件 uu
     */
    public static String getUuFilePath() {
        return root() + "uu";
    }
}
