package app.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.zhangyue.iReader.tools.PatchUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.plugin2.AppConstants;
import app.plugin.common.FileHelper;
import app.plugin.common.Logger;

/**
 * Installs a plugin package, either as a full zip or as a diff against the current plug.jar; every
 * install path returns a numeric status where 200 means success and the 2xx codes name the step
 * that failed.
 */
public class PluginInstaller extends PluginInstallerBase {

    public PluginInstaller(String pluginName) {
        super(pluginName);
    }

    /**
     * 判断md5数组是否为空或全为0
     */
    private boolean isAllZero(String[] md5) {
        if (md5 == null || md5.length == 0)
            return true;
        for (String md5String : md5) {
            if (!TextUtils.isEmpty(md5String)
                    && Integer.valueOf(md5String) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared final stage of both install paths: it needs a readable plugin config, removes stale
     * .so files listed in it, optionally copies native libraries, then verifies md5. Each failure
     * calls cleanup() before returning 206, 207 or 208.
     */
    private int installPatchedPlugin(String sdcardSoPath) {
        PluginConfig meta = getPluginConfig();
        boolean isNull = meta == null;
        Logger.debug("plugin2 diff2 install meta null: " + isNull);
        if (isNull) {
            // 出错恢复
            cleanup();
            return 206;
        }

        Logger.debug("plugin2 diff2 install version: " + meta.version);
        ArrayList<PluginConfig.FileEntry> files = meta.fileList;
        // Listed .so files are deleted before the copy, so a failed copy cannot leave libraries
        // from an older version in place.
        if (files != null && !files.isEmpty()) {
            Iterator<PluginConfig.FileEntry> itr = meta.fileList.iterator();
            while (itr.hasNext()) {
                PluginConfig.FileEntry entry = itr.next();
                String fileName = entry.fileName;
                if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".so")) {
                    File file = new File(sdcardSoPath + fileName);
                    if (file.exists()) {
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }

        long copyStartTime = System.currentTimeMillis();
        // versionTag is read here, so the full install path has to assign it before this method
        // runs.
        if (AppConstants.copySoOnInstall) {
            boolean isCopyOk = copySoFiles(versionTag, PluginUtils.detectCpuType());
            Logger.debug("plugin2 diff2 PluginIreader install copy so file: " + isCopyOk + " time: " + (System.currentTimeMillis() - copyStartTime));
            if (!isCopyOk) {
                // 出错恢复
                cleanup();
                return 207;
            }
        }

        long verifyStartTime = System.currentTimeMillis();
        boolean isVerifyOk = verifyMd5(0, true);
        Logger.debug("plugin2 diff2 PluginIreader install verify md5: " + isVerifyOk + " time: " + (System.currentTimeMillis() - verifyStartTime));
        if (!isVerifyOk) {
            // 出错恢复
            cleanup();
            return 208;
        }

        return 200;
    }

    /**
     * Rebuilds the plugin jar from the current plug.jar plus the diff file. The diff file is
     * removed whether or not the patch works, so a failed patch cannot be retried without a new
     * download.
     */
    private boolean applyPatch(String pluginName) {
        String patchOldFile = PluginPaths.getPlugJarPath();
        String pathDiffFile = PluginPaths.getDiffFilePath(pluginName);
        String pathNewFile = PluginPaths.getPatchJarPath(pluginName);

        int ret = -1;
        try {
            ret = PatchUtil.patch(patchOldFile, pathNewFile, pathDiffFile);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("plugin2", "pluginDiffPatch error---------------");
        }

        // Only a return of 0 counts as success; an exception leaves ret at -1.
        boolean isDiffOk = ret == 0;
        Logger.debug("plugin2 diff2 pluginDiffPatch pluginName: " + pluginName + " result: " + ret);
        Logger.debug("plugin2 diff2 pluginDiffPatch resultPath: " + pathNewFile + " oldPath: " + patchOldFile);

        if (isDiffOk) {
            File diffFile = new File(pathDiffFile);
            FileUtils.deleteFileSafely(diffFile);

            // The old jar is deleted before the move because the patched file takes over its path.
            // The move result is only logged, so a failed move still returns true.
            File oldPlugFile = new File(patchOldFile);
            FileUtils.deleteFileSafely(oldPlugFile);

            boolean isRenameOk = FileUtils.moveFile(pathNewFile, patchOldFile);
            Logger.debug("plugin2 diff2 pluginDiffPatch isRenameOk: " + isRenameOk);
        } else {
            File diffFile = new File(pathDiffFile);
            FileUtils.deleteFileSafely(diffFile);

            File newPlugFile = new File(pathNewFile);
            FileUtils.deleteFileSafely(newPlugFile);
        }

        return isDiffOk;
    }

    /**
     * Fallback path: the bundled plug.zip asset replaces the plugin file and then goes through the
     * normal install(). If the copy fails, it returns 209.
     */
    private int installFromAsset(Context context) {
        Logger.debug("plugin2 installFromAsset--------");

        String pluginFilePath = PluginUtils.getPluginFilePath(pluginName);
        File pluginFile = new File(pluginFilePath);
        if (pluginFile.exists()) {
            pluginFile.delete();
        }

        boolean bCopyAssetOK = FileHelper.copyAsset(context, PluginUtils.PLUG_ZIP_NAME, pluginFilePath);
        if (bCopyAssetOK) {
            //安装插件
            return install();
        } else {
            cleanup();
            return 209;
        }
    }

    /**
     * Diff install order: unzip the diff package, patch the jar, prune the module directory, copy
     * the meta file, remove the diff sources, then run the shared final stage. 203 means no diff
     * zip was found.
     */
    private int installDiff() {
        String pathDiffOldZip = PluginPaths.getPluginDiffZipPath(pluginName);
        boolean isPathErr = !FileUtils.isExistingFile(pathDiffOldZip);
        if (isPathErr) {
            return 203;
        }

        String unZipHost = String.valueOf(System.currentTimeMillis());
        long unZipStartTime = System.currentTimeMillis();
        boolean isUnZipError = !PluginUtils.installUpdatedPlugin(pluginName, unZipHost);
        Logger.debug("plugin2 diff2 PluginIreader install upzip zip file: " + isUnZipError + " time: " + (System.currentTimeMillis() - unZipStartTime));
        if (isUnZipError) {
            // 出错恢复
            cleanup();
            return 205;
        }

        boolean isPatchOk = applyPatch(pluginName);
        Logger.debug("plugin2 diff2 PluginIreader install isPatchOk: " + isPatchOk);

        if (!isPatchOk) {
            cleanup();
            return 213;
        }

        String sdcardSoPath = PluginPaths.getPluginDir(pluginName);
        Logger.debug("plugin2 diff2 install modulePath: " + sdcardSoPath);

        try {
            File moduleFile = new File(sdcardSoPath);
            if (!moduleFile.exists()) {
                moduleFile.mkdir();
            }

            // Unlike the full install, plug.jar is kept here because it holds the result of the
            // patch just applied.
            if (moduleFile.isDirectory()) {
                FileUtils.deleteFilesNotEndingWithAny(moduleFile, new String[]{".so", PluginUtils.PLUG_JAR_NAME});
            } else {
                if (!TextUtils.isEmpty(moduleFile.getName()))
                    FileUtils.deleteFile(moduleFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String metaFile = PluginPaths.getPluginMetaFile(pluginName);
        String metaPath = PluginPaths.getPluginMetaPath(pluginName);

        // The meta file is copied from the unzip directory before that directory is deleted below;
        // reversing these steps would lose the new meta.
        FileUtils.copyFile(metaFile, metaPath);

        String diffBaseDir = PluginPaths.getPluginBaseDir(pluginName);
        //删除差量解压目录
        FileUtils.deleteDirectoryAtPath(diffBaseDir);

        String pluginDiffZipPath = PluginPaths.getPluginDiffZipPath(pluginName);
        // 删除差量zip包
        FileUtils.deleteFileSafelyAtPath(pluginDiffZipPath);

        return installPatchedPlugin(sdcardSoPath);
    }

    private String getEmptyPath() {
        return "";
    }

    @Override
    public boolean hasPlatformUpdate() {
        int toolVersion = getToolVersion();
        int currVersion = getCurrentVersion();
        // Versions carry the platform in the digits above 10000. For example, 30512 / 10000 = 3,
        // so an update to 40001 changes the platform and 30999 does not.
        int platform = toolVersion / 10000;
        int currPlatform = currVersion / 10000;
        boolean hasPlatformUpdate = platform > currPlatform;

        Logger.debug("plugin2", "toolVersion:" + platform);
        Logger.debug("plugin2", "currVersion:" + currPlatform);
        Logger.debug("plugin2", "hasPlatformUpdate:" + hasPlatformUpdate);
        return hasPlatformUpdate;
    }

    @Override
    public int install() {
        // super.install() runs first because isDiff is read right after it.
        super.install();

        Logger.debug("plugin2 install now mIsDiff: " + isDiff);
        if (isDiff) {
            return installDiff();
        }

        boolean bExits = FileUtils.isExistingFile(PluginUtils.getPluginFilePath(pluginName));
        if (false == bExits) {
            return 202;
        }

        String sdcardSoPath = PluginPaths.getPluginDir(pluginName);
        Logger.debug("plugin2 install modulePath: " + sdcardSoPath);

        try {
            File moduleFile = new File(sdcardSoPath);
            if (!moduleFile.exists()) {
                moduleFile.mkdir();
            }

            // A full install keeps only .so files in the module directory; the jar and other files
            // come from the fresh unzip.
            if (moduleFile.isDirectory()) {
                FileUtils.deleteFilesNotEndingWith(moduleFile, ".so");
            } else {
                if (!TextUtils.isEmpty(moduleFile.getName())
                        && !moduleFile.getName().endsWith(".so"))
                    FileUtils.deleteFile(moduleFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The current time in milliseconds becomes versionTag. Both the unzip step and the later
        // .so copy read it.
        versionTag = String.valueOf(System.currentTimeMillis());
        long unZipStartTime = System.currentTimeMillis();
        boolean isUnZipError = !PluginUtils.installPlugin(pluginName, versionTag);
        Logger.debug("plugin2 PluginIreader install upzip zip file: " + isUnZipError + " time: " + (System.currentTimeMillis() - unZipStartTime));
        if (isUnZipError) {
            // 出错恢复
            cleanup();
            return 204;
        }

        return installPatchedPlugin(sdcardSoPath);
    }

    @Override
    public int installByDefault(Context context) {
        Logger.debug("plugin2 installByDefault start-----------");
        int result = install();
        if (result == 200) {
            Logger.debug("plugin2 installByDefault install downloaded plug success");
            return 200;
        } else {
            // The return value of 220 reports that the asset fallback was not tried.
            boolean isOK = AppConstants.assetInstallFlag.intValue() == 0;
            if (isOK) {
                return 220;
            } else {
                return installFromAsset(context);
            }
        }
    }
}
