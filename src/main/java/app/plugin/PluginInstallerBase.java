/*
 * Supplies the shared install logic for plugins whose metadata comes from
 * PluginUtils.readPluginMeta and whose files live under per-plugin directories. hasUpdate(Context)
 * sets the shared isDiff flag, checks that the package file exists, and then compares the
 * downloaded version with getCurrentVersion. getCurrentVersion counts a version only when
 * verifyFiles finds every listed file. isDiff then selects which package path hasInstallFile
 * checks and what applyUpdate deletes, so hasUpdate(Context) must run before either of them.
 * Versions are six-digit integers read as major, minor and patch.
 */
package app.plugin;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.plugin2.AppConstants;
import app.plugin.common.Logger;
import app.plugin.download.PluginDownloadLimiter;
import app.plugin.loader.PluginClassLoader;

public abstract class PluginInstallerBase extends Plugin {
	/**
	 * Set only by hasUpdate(Context) and cleared by applyUpdate after a diff update.
	 */
	protected boolean isDiff = false;
	/**
	 * verifyFiles uses only SECONDARY_PUBLIC_KEY of these two.
	 */
	static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
	static final String SECONDARY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";
	
	public PluginInstallerBase(String name) {
		super(name);
	}

	/**
	 * Accepts 1..999999, so each part that splitVersion produces falls in 0..99. Zero and negative
	 * values are invalid.
	 */
	private boolean isVersionValid(int ver) {
		return ver > 0 && ver <= 999999;
	}

	
    public static final int MODE_FULL = 1;
    
    public static final int MODE_PARTIAL = 2;
    
    public static final int MODE_INCREMENTAL = 3;

	/**
	 * True only when the limiter marks a diff download and the diff zip also exists on disk.
	 */
	private boolean isDiffReady(Context context) {
		boolean diffReady = PluginDownloadLimiter.isPluginDiff(context, pluginName);
		if(diffReady){
			String diffZipPathInfo = PluginPaths.buildPluginZipPath(pluginName, true);
			File diffFile = new File(diffZipPathInfo);
			if(diffFile.exists()){
				diffReady = true;
			}else{
				diffReady = false;
			}
		}
		return diffReady;
	}
	
	private boolean hasInstallFile() {
		String installFile = PluginPaths.buildPluginZipPath(pluginName, isDiff);		
		File pkg = new File(installFile);
		return pkg.exists();
	}

	/**
	 * Web plugins resolve to <dir><cacheName>.apk, plugin_ireader to a fixed plug.jar in the
	 * plugins root, and all others to <dir><cacheName>.jar. The directory follows the argument,
	 * but the cache name always comes from this instance's pluginName.
	 */
	public String getPluginFileName(String pluginName) {
		String pluginFileName = "";
		if(PluginUtils.isWebPlugin(pluginName)) {
			pluginFileName = PluginUtils.getPluginDir(pluginName) + getCacheName() + ".apk";			
		} else if(TextUtils.equals(pluginName, "plugin_ireader")) {
		    pluginFileName =  PluginPaths.getPluginsRootDir() + "plug.jar";
		}else {
			pluginFileName = PluginUtils.getPluginDir(pluginName) + getCacheName() + ".jar";			
		}
		return pluginFileName;
	}

	@Override
	public boolean verifyFiles(double minPluginAPKVersion, boolean isMd5Check) {
		PluginConfig pluginInfo = getPluginInfo();
		
		if (pluginInfo == null) {
			return false;
		}
		
        boolean fileExist = true;
		
		// ZERO turns the minimum off. Otherwise, an installed meta version below the minimum fails
		// before any file is examined.
		if (minPluginAPKVersion != ZERO) {
			if (minPluginAPKVersion > (double)pluginInfo.version) {
				fileExist = false;
				return fileExist;
			}
		}
		
		// With no file list there is nothing to check, so the plugin counts as present.
		if (pluginInfo.fileList == null) {
			return true;
		}
		
		String lastCpuLibName = PluginUtils.getLibDirForCpu(PluginUtils.detectCpuType());
		
		String pluginDirPrefix = null;
		if (TextUtils.equals(pluginInfo.cfgName, "plugin_ireader")) {
			pluginDirPrefix = PluginPaths.getPluginsRootDir();
		} else {
			pluginDirPrefix = PluginPaths.getPluginsRootDir() + pluginInfo.cfgName
					+ File.separator + PluginUtils.readPathInfo(pluginInfo.cfgName) + File.separator;
		}
		
		String jarPluginPath = null;
		if (TextUtils.equals(pluginInfo.cfgName, "plugin_ireader")) {
			jarPluginPath = PluginPaths.getPluginsRootDir();
		} else {
			jarPluginPath = PluginUtils.getPluginDir(pluginInfo.cfgName);
		}
		
		// A .so file under the current CPU's lib directory is looked up first by its plain name,
		// then with the cache name inserted before the extension. .so files for other CPUs fall to
		// the last branch and are checked under jarPluginPath. Every .apk entry resolves to the
		// single package file from getPluginFileName.
		for (PluginConfig.FileEntry fi : pluginInfo.fileList) {
			File f = null;
			if(fi.fileName.endsWith(".so") && fi.fileName.startsWith(lastCpuLibName)) {
				if(FileUtils.isExistingFile(pluginDirPrefix + fi.fileName)) {
					f = new File(pluginDirPrefix + fi.fileName);
				} else {	
					f = new File(pluginDirPrefix + PluginUtils.insertBeforeExtension(fi.fileName, getCacheName()));
				}
			} else if (fi.fileName.endsWith(".apk")) {
				f = new File(getPluginFileName(pluginName));
			}else {
				f = new File(jarPluginPath + fi.fileName);
			}
			
			// fileMD5 is hex that is turned into bytes and decrypted with SECONDARY_PUBLIC_KEY.
			// The file passes only if the hex of its own MD5 equals the hex of the decrypted
			// bytes. A missing file, a decrypt exception, a null digest or a mismatch stops the
			// loop and returns false.
			if (isMd5Check){
				String realMd5 = fi.fileMD5;
				
				if (!f.exists()) {
					fileExist = false;
					break;
				}
				
				byte[] realMd5orig = Md5Utils.hexToBytes(realMd5);
				byte[] decript = null;
				try {
					decript = SignatureVerifier.decryptWithPublicKey(realMd5orig, SECONDARY_PUBLIC_KEY);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (decript == null) {
					fileExist = false;
					break;
				}
				
				byte[] digest = Md5Utils.md5OfFile(f);
				
				if (digest == null) {
					fileExist = false;
					break;
				}
				
				String fileHex = Md5Utils.toHexString(digest);
				String md5Hex = Md5Utils.toHexString(decript);
				if (!fileHex.equals(md5Hex)){
					fileExist = false;
					break;
				}
			}else{
				if (!f.exists()) {
					fileExist = false;
					break;
				} 
			}
		
		}

		return fileExist;
	}

	@Override
	public boolean hasUpdate(int ver) {
        int currVer = getCurrentVersion();
		Logger.debug("plugin2 BasePlugin hasUpdate currVersion: " + currVer + " dstVer: " + ver);

		return isNewerVersion(ver, currVer);
	}

	/**
	 * Example: if getHostVersion splits to major 2, a target of 20315 against a current 20210
	 * passes the major check, and 20315 > 20210 gives true. A current version of 0 always counts
	 * as older. An invalid target or host version, or a target major that differs from the host
	 * major, gives false.
	 */
	protected boolean isNewerVersion(int dstVerion, int currVersion) {
		if(currVersion == 0){
			return true;
		}
		int[] dstVerArray = splitVersion(dstVerion);
		if (dstVerArray == null) {
			return false;
		}
		int[] hostVerArray = splitVersion(getHostVersion());
		if (hostVerArray == null) {
			return false;
		}
		if (dstVerArray[0] != hostVerArray[0]) {
			return false;
		}

		// A current version that is nonzero but invalid cannot be compared, so any valid target is
		// taken as newer.
		int[] currVerArray = splitVersion(currVersion);
		if (currVerArray == null) {
			return true;
		}

		
		// Both values are valid at this point, so normalizeVersion returns them unchanged and this
		// is a plain integer comparison.
		int dstVer = normalizeVersion(dstVerion);
		int currVer = normalizeVersion(currVersion);
		return dstVer > currVer;
	}

	@Override
	public boolean hasUpdate(Context context) {
		int downloadVer = PluginDownloadLimiter.getPluginVersion(context, pluginName);
		isDiff = isDiffReady(context);

		Logger.debug("plugin2 diff2 BasePlugin hasUpdate downloadVersion: " + downloadVer + " mIsDiff: " + isDiff);
		// A download version of 0 is treated as nothing to install.
		if (downloadVer == 0) {
			return false;
		}

		// Must follow the isDiff assignment above, because hasInstallFile picks the diff or full
		// zip path from it.
		if (!hasInstallFile()){
			return false;
		}
		
		boolean hasUpdate = hasUpdate(downloadVer);
		Logger.debug("plugin2 diff2 BasePlugin hasUpdate hasUpdate: " + hasUpdate);

		return hasUpdate;
	}

	/**
	 * Creates the plugin directory, then extracts from the package file every entry whose name
	 * starts with the lib directory that getLibDirForCpu(ver) returns.
	 */
	protected boolean installVersion(String dstVerFilePath, int ver) {
		
		String pluginDirPath = PluginPaths.getPluginDirPath(pluginName);
		
		FileUtils.ensureDirExists(pluginDirPath);
		String newLibDir = PluginUtils.getLibDirForCpu(ver);
		
		String pluginFilePath = getPluginFileName(pluginName);
		boolean result = ZipUtils.extractEntriesWithPrefix(
				pluginFilePath, pluginDirPath, newLibDir);
		return result;
	}

	@Override
	public int getMinVersion() {
		int minVer = 200;
		return minVer;
	}

	protected int getVersionPart(int ver, int part) {
		
		int[] var = splitVersion(ver);

		if (var == null) {
			return 0;
		}

		int ret = 0;
		if (part == 1) {
			ret = var[0];
		} else if (part == 2) {
			ret = var[1];
		} else if (part == 3) {
			ret = var[2];
		}

		return ret;
	}

	protected int[] splitVersion(int ver) {
		
		if (!isVersionValid(ver)) {
			return null;
		}

		int[] a = new int[3];
		a[0] = ver / 10000;
		a[1] = ver / 100 % 100;
		a[2] = ver % 100;
		return a;
	}

	protected int normalizeVersion(int ver) {
		if (!isVersionValid(ver) ) {
			return 0;
		}
		return ver;
	}

	@Override
	public void loadPlugin(Context context) {
		// Builds a PluginClassLoader over the plug jar, with the dalvik cache dir and native lib
		// path, and uses the parent of the app's own class loader as its parent.
		String pluginPath = PluginPaths.getNativeLibPath(context);
        new PluginClassLoader(PluginPaths.getPlugJarPath(),
                PluginPaths.getDalvikCacheDir(),
                pluginPath,
                context.getClassLoader().getParent());
	}

	@Override
	public boolean applyUpdate() {

		try {
			// A diff update removes the diff zip and the base directory and resets isDiff. A full
			// update removes only the downloaded package file. Any exception makes the method
			// return false.
			if(isDiff) {
				FileUtils.deleteFileSafelyAtPath(PluginPaths.getPluginDiffZipPath(pluginName));
				FileUtils.deleteDirectoryAtPath(PluginPaths.getPluginBaseDir(pluginName));
				isDiff = false;
			}else {
				FileUtils.deleteFileAtPath(PluginUtils.getPluginFilePath(pluginName));
			}
			
	        return true;
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}

	}

	@Override
	public int getCurrentVersion() {
		// Stays 0 unless every listed file exists, checked with no minimum and no MD5 check. A
		// result of 0 makes isNewerVersion treat any target as newer.
		int currVerStr = 0;

        boolean verifyResult = verifyFiles(ZERO, false);

        if (verifyResult) {
            PluginConfig pCfg = getPluginInfo();
    		if (pCfg != null) {
    			currVerStr = pCfg.version;
    		} 
        } 

		return currVerStr;
	}

	@Override
	public int getHostVersion() {
		return AppConstants.ERROR_CODE_BASE;
	}

	@Override
	public String getDescription() {
		PluginConfig pluginInfoData = getPluginInfo();
		if (pluginInfoData != null) {
			return pluginInfoData.name;
		}
		return null;
	}

	@Override
	public PluginConfig getPluginInfo() {
		return PluginUtils.readPluginMeta(pluginName);
	}

	/**
	 * 本次安装的版本标记：解压时 apk 改名为 versionTag.jar，拷贝 so 库时也用它
	 */
	protected String versionTag;

	@Override
	public boolean isInstalled() {
		return verifyFiles(ZERO, false);
	}

	@Override
	public int getInstalledVersion(Context context) {
		return getCurrentVersion();
	}

	/**
	 * 子类在此之后按 isDiff 选择完整安装或差量安装；isDiff 保持 hasUpdate(Context) 设置的值
	 */
	public int install() {
		Logger.debug("plugin2 BasePlugin install pluginName: " + pluginName + " isDiff: " + isDiff);
		return 200;
	}

	public int installByDefault(Context context) {
		return install();
	}

	public boolean hasPlatformUpdate() {
		return false;
	}

	/**
	 * 插件工具（SDK）版本，即请求参数 plug_tool_version
	 */
	protected int getToolVersion() {
		return app.plugin.download.PluginConstants.READER_TYPE;
	}

	public PluginConfig getPluginConfig() {
		return getPluginInfo();
	}

	protected boolean verifyMd5(double minPluginAPKVersion, boolean isMd5Check) {
		return verifyFiles(minPluginAPKVersion, isMd5Check);
	}

	/**
	 * 解压插件包中本机 CPU 的 so 库
	 */
	protected boolean copySoFiles(String versionTag, int cpuType) {
		// versionTag is passed as installVersion's dstVerFilePath, and cpuType as its ver, which
		// selects the lib directory prefix to extract.
		return installVersion(versionTag, cpuType);
	}

	/**
	 * 安装失败后的恢复：删除解压出的插件文件和差量解压目录，已下载的安装包保留
	 */
	protected void cleanup() {
		Logger.debug("plugin2 BasePlugin cleanup pluginName: " + pluginName);
		FileUtils.deleteFileSafelyAtPath(PluginPaths.getPluginMetaPath(pluginName));
		FileUtils.deleteFileSafelyAtPath(getPluginFileName(pluginName));
		FileUtils.deleteDirectoryAtPath(PluginPaths.getPluginBaseDir(pluginName));
	}

}
