package app.plugin;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import app.plugin2.AppConstants;
import app.plugin.common.FileHelper;
import app.plugin.download.PluginConstants;

public class PluginUtils {
    public static final String META_FILE_NAME = "plugin.meta";
    public static final String JAR_SUFFIX = ".jar";
    public static final String APK_SUFFIX = ".apk";
    public static final String PATH_INFO_FILE = "pathinfo";
    public static final String SUFFIX_I = ".i";
    public static final String PLUG_JAR_NAME = "plug.jar";
    public static final String PLUG_ZIP_NAME = "plug.zip";

    public final static int CPU_ARM = 1;
    public final static int CPU_X86 = 2;
    public final static int CPU_MIPS = 3;

    public static final String PDF_PLUGIN_NAME = "plugin_pdf";
    public static final String DICT_PLUGIN_NAME = "plugin_dict";
    public static final String OFFICE_PLUGIN_NAME = "plugin_office";
    public static final String WEB_SEARCH_PLUGIN_NAME = "pluginweb_search";
    public static final String IREADER_PLUGIN_NAME = "plugin_ireader";
    public static final String WEB_PLUGIN_NAME = "pluginweb";
    public static final int PLUGIN_TYPE_PDF = 1;

    public static final int PLUGIN_TYPE_DICT = 2;
    public static final int PLUGIN_TYPE_OFFICE = 3;
    public static final int PLUGIN_TYPE_WEB_SEARCH = 4;
    public static final int PLUGIN_TYPE_IREADER = 5;
    public static final int PLUGIN_TYPE_WEB = 6;


    public static final int DEFAULT_VERSION = AppConstants.defaultPluginVersion;

    /**
     * Scans /proc/cpuinfo for the first line that identifies the architecture. Lines that do not
     * split into exactly two parts on ':' are skipped. The result defaults to ARM when nothing
     * matches or the read fails.
     */
    public static int detectCpuType() {
        int cpuType = CPU_ARM;
        try {
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader reader = new BufferedReader(isr);

            try {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    String[] pair = line.split(":");
                    if (pair.length != 2) continue;

                    String key = pair[0].trim();
                    String val = pair[1].trim();

                    // This ARM check compares "Processor" case-sensitively, while the MIPS check
                    // ignores case.
                    if (key.compareTo("Processor") == 0 && val.contains("ARM")) {
                        cpuType = CPU_ARM;
                        break;
                    } else if (key.compareToIgnoreCase("model name") == 0 && val.contains("Intel")) {
                        cpuType = CPU_X86;
                        break;
                    } else if (key.compareToIgnoreCase("Processor") == 0 && val.contains("MIPS")) {
                        cpuType = CPU_MIPS;
                        break;
                    }
                }
            } finally {
                reader.close();
                isr.close();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuType;
    }


    /**
     * 查找进程
     */
    public static int findProcessPid(Context context, String name) {
        int pid = -1;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo info : infos) {
            if (TextUtils.equals(name, info.processName)) {
                pid = info.pid;
                break;
            }
        }
        return pid;
    }

    /**
     * The ARM path has no trailing slash while the others do; callers that join paths see this
     * difference.
     */
    public static String getLibDirForCpu(int cpuType) {
        String libName;
        switch (cpuType) {
            case CPU_ARM:
                libName = "lib/armeabi";
                break;
            case CPU_X86:
                libName = "lib/x86/";
                break;
            case CPU_MIPS:
                libName = "lib/mips/";
                break;
            default:
                libName = "lib/armeabi/";
        }

        return libName;
    }

    /**
     * Web plugins live under the root plugin directory, and all others live under the plugins
     * directory.
     */
    public static String getPluginDir(String pluginName) {
        String pluginDir = isWebPlugin(pluginName) ? PluginPaths.getPluginsRootDir() + pluginName + "/" : PluginPaths.getPluginsDirPath() + pluginName + "/";
        return pluginDir;
    }

    public static boolean isSdkProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // getCurrentProcessName can return null, which throws a NullPointerException here.
        return processName.equals("com.chaozh.iReader.plug.sdk");
    }

    /**
     * 安装插件
     */
    public static boolean installPlugin(String pluginName, String unZipHost) {
        return new ZipUtils().unzipEntriesTo(pluginName, unZipHost, PluginUtils.getPluginFilePath(pluginName), PluginPaths.getPluginDirPath(pluginName), true);
    }

    public static String getHostVersion() {
        return PluginConstants.CHANNEL_PACKAGE_NAME;
    }

    public static void killProcessByName(Context context, String name) {
        int pid = findProcessPid(context, name);
        if (pid != -1) {
            Process.killProcess(pid);
        }
    }

    /**
     * 是否有plug.jar
     */
    public static boolean hasPlugJar(Context context) {
        File plugJar = new File(PluginPaths.getPlugJarPath());
        if (plugJar.exists()) {
            return true;
        }
        return false;
    }

    public static boolean isWebPlugin(String pluginName) {
        return !TextUtils.isEmpty(pluginName) && pluginName.startsWith(WEB_PLUGIN_NAME);
    }

    public static boolean installUpdatedPlugin(String pluginName, String versionHost) {
        return new ZipUtils().unzipEntriesTo(pluginName, versionHost, PluginPaths.getPluginDiffZipPath(pluginName), PluginPaths.getPluginBaseDir(pluginName), true);
    }

    public static String getPluginFilePath(String pluginName) {
        String pluginFilePath = isWebPlugin(pluginName) ? getPluginDir(pluginName) + pluginName : PluginPaths.getPluginZipPath(pluginName);
        return pluginFilePath;
    }

    /**
     * Inserts postfix before the last dot, so "a/b.jar" with "_x" becomes "a/b_x.jar". With no
     * dot, substring throws and the path is returned unchanged.
     */
    public static String insertBeforeExtension(String filePath, String postfix) {
        String fileName = filePath;
        try {
            String beforeHouZhui = fileName.substring(0, fileName.lastIndexOf("."));
            String houZhui = fileName.substring(fileName.lastIndexOf("."));
            fileName = beforeHouZhui + postfix + houZhui;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return fileName;
    }

    public static void killSdkProcess(Context context) {
        killProcessByName(context, "com.chaozh.iReader.plug.sdk");
    }

    /**
     * Clears the dex cache before deleting the jar. It returns false when no jar exists.
     */
    public static boolean clearPlugFiles() {
        File dexopt = new File(PluginPaths.getDalvikCacheDir());
        if (dexopt.exists()) {
            FileHelper.deleteRecursively(dexopt);
        }

        File plugJar = new File(PluginPaths.getPlugJarPath());
        if (plugJar.exists()) {
            return plugJar.delete();
        }

        return false;
    }

    private static String getCurrentProcessName(Context context) {
        int currentPid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> it = processList.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = it.next();
            if (info.pid == currentPid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Returns the whole pathinfo file as UTF-8 text, or null when the file is missing or cannot be
     * read.
     */
    public static String readPathInfo(String pluginName) {
        String moduleRootPath = PluginUtils.getPluginDir(pluginName);
        String pathInfoPath = moduleRootPath + PATH_INFO_FILE;

        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;

        try {
            if (!FileUtils.isExistingFile(pathInfoPath)) {
                return null;
            }

            bis = new BufferedInputStream(new FileInputStream(pathInfoPath));
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];

            int readNum = 0;
            while ((readNum = bis.read(buffer, 0, buffer.length)) > -1) {
                bos.write(buffer, 0, readNum);
            }

            return new String(bos.toByteArray(), "UTF-8");

        } catch (Exception e) {

        } finally {
            FileUtils.closeQuietly(bis);
            FileUtils.closeQuietly(bos);
        }

        return null;
    }

    /**
     * Returns null when there is no content or when parsing fails, so callers such as
     * getPluginVersion fall back to DEFAULT_VERSION.
     */
    public static PluginConfig readPluginMeta(String pluginName) {
        String content = readMetaContent(pluginName);
        if (!TextUtils.isEmpty(content)) {
            PluginConfig result = new PluginConfig();
            boolean isParseSucc = result.parseJson(content);
            return isParseSucc ? result : null;
        }

        return null;
    }

    public static int getPluginVersion(String pluginName) {
        PluginConfig pluginMeta = readPluginMeta(pluginName);

        if (pluginMeta != null) {
            return pluginMeta.version;
        } else {
            return PluginUtils.DEFAULT_VERSION;
        }
    }

    /**
     * The meta file is stored as text that must pass decryptWithPublicKey before it becomes JSON.
     * An empty file yields null. On an exception the streams are left unclosed and null is
     * returned.
     */
    private static String readMetaContent(String pluginName) {
        String metaPath = PluginPaths.getPluginMetaPath(pluginName);

        File metaFile = new File(metaPath);
        if (metaFile.exists()) {
            try {
                FileInputStream fis = new FileInputStream(metaFile);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] data = new byte[512];
                int readLen;
                int allLen = 0;
                while ((readLen = fis.read(data, 0, data.length)) > 0) {
                    bos.write(data, 0, readLen);
                    allLen += readLen;
                }
                if (allLen > 0) {
                    String jsonString = new String(bos.toByteArray(), "UTF-8");
                    String jsonConfig = SignatureVerifier.decryptWithPublicKey(jsonString,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB");
                    fis.close();
                    bos.close();
                    return jsonConfig;
                } else {
                    fis.close();
                    bos.close();
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
