/*
 * Static entry point for a host app: it installs the plugin, checks the plugin's files, opens the
 * plugin's main activity with a request URI, and creates IpcManager links to its download service.
 * Shared state lives in public static fields: the two install callbacks, the isInstalling and
 * isUpdating flags that gate install and navigation, and tuning values. initPlugin,
 * initPluginWithContext and installPluginAndCheckUpdate record the host package name that the
 * intents and ReaderUriBuilder read.
 */
package app.plugin.install;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.plugin2.AppConstants;
import app.booklist.IpcManager;
import app.plugin.common.Logger;
import app.plugin.sdk.common.NetworkUtils;
import app.plugin.download.DeviceInfoUtils;
import app.plugin.download.PermissionUtils;
import app.plugin.download.PluginConstants;
import app.plugin.download.ReaderUriBuilder;
import app.plugin.sdk.installer.PluginInstaller;
import app.plugin.Plugin;
import app.plugin.PluginFactory;
import app.plugin.PluginLoader;
import app.plugin.PluginUtils;

public class PluginLimits {
    /**
     * This field and sdkCallback are replaced on every installPluginAndCheckUpdate call, even one
     * refused because an install is running; NetworkErrorTask reads sdkCallback when it runs.
     */
    public static InstallCallback downloadListener;

    public static PluginStateCallback sdkCallback;

    /**
     * installPluginAndCheckUpdate checks this flag to refuse a second install, and
     * openPluginWithUri checks it to choose between onNavigationEnd and onNavigationStart.
     */
    public static boolean isInstalling = false;

    /**
     * While true, openPluginWithUri calls onNavigationEnd and does not launch.
     */
    public static boolean isUpdating = false;

    public static boolean preloadEnabled = true;

    public static boolean checkUpdateEnabled = true;

    public static int retryCount = 3;

    public static int timeoutMillis = 350;

    public interface PluginStateCallback {
        void onPluginState(boolean exists);

        void onPluginReady();

        void onError(int code, String message);
    }

    public interface InstallCallback {
        void onInstallStart();

        void onInstallProgress(int percent);

        void onInstallBytes(long downloaded, long total);

        void onInstallFinish();

        void onInstallCancel();

        void onInstallPause();

        void onError(int code, String message);
    }

    public interface InitListener {
        void onServiceState(boolean connected);
    }

    public interface AccountCallback {
        void onAccountBound(String uid, String token);

        void onError(int code, String message);
    }

    public interface NavigationCallback {
        void onNavigationIntent(Intent intent);

        void onNavigationStart();

        void onNavigationEnd();

        void onError(int code, String message);

        /**
         * The first two entries go to overridePendingTransition as the enter and exit animations;
         * a null array, or one shorter than two, skips the call.
         */
        int[] getTransitionAnim();
    }

    public interface UpdateCheckListener {
        void onUpdateResult(boolean hasUpdate);
    }

    /**
     * Creates the plugin by name and returns whether verifyFiles(0, false) passes; a null plugin
     * counts as not installed.
     */
    public static boolean isPluginInstalled() {
        Plugin plugin = PluginFactory.createPlugin("plugin_ireader");
        if (plugin == null) return false;
        return plugin.verifyFiles(0, false);
    }

    public static boolean isPluginReady() {
        Plugin plugin = PluginFactory.createPlugin("plugin_ireader");
        if (plugin == null) return false;
        return plugin.applyUpdate();
    }

    /**
     * The four install entry points differ only in the callbacks they pass and the type code: 301
     * here with no progress listener, 300 with both callbacks, 302 with a progress listener only,
     * and 300 for any Context.
     */
    public static PluginInstaller installPluginInActivity(
            Activity activity, PluginStateCallback sdkCallback) {
        return installPluginAndCheckUpdate(activity, sdkCallback, null, 301);
    }

    public static PluginInstaller installPluginWithProgress(
            Activity activity, PluginStateCallback sdkCallback, InstallCallback progressListener) {
        return installPluginAndCheckUpdate(activity, sdkCallback, progressListener, 300);
    }

    public static PluginInstaller installPluginProgressOnly(
            Activity activity, InstallCallback progressListener) {
        return installPluginAndCheckUpdate(activity, null, progressListener, 302);
    }

    public static PluginInstaller installPluginInContext(
            Context context, PluginStateCallback sdkCallback, InstallCallback progressListener) {
        return installPluginAndCheckUpdate(context, sdkCallback, progressListener, 300);
    }

    /**
     * The package name and both callbacks are written before the isInstalling check, so a refused
     * call, which returns null, still replaces them. For an Activity, InstallTask and
     * NetworkErrorTask go to PermissionUtils; for any other Context the install runs right away on
     * the calling thread.
     */
    public static PluginInstaller installPluginAndCheckUpdate(
            Context context, PluginStateCallback sdkCallback,
            InstallCallback progressListener, int type) {
        PluginConstants.CHANNEL_PACKAGE_NAME = context.getPackageName();
        PluginLimits.downloadListener = progressListener;
        PluginLimits.sdkCallback = sdkCallback;

        if (isInstalling) {
            android.util.Log.d("plugin2",
                    "installPluginAndCheckUpdate processing, so return ---------------");
            return null;
        }

        PluginInstaller installer = new PluginInstaller();
        if (context instanceof Activity) {
            // install once permissions are granted, otherwise report the failure
            PermissionUtils.requestStoragePermissions((Activity) context,
                    new InstallTask(installer, context, type),
                    new NetworkErrorTask());
        } else {
            installer.install(context, type);
        }

        return installer;
    }

    /**
     * Forwards the request code and grant results unchanged to PermissionUtils, which received the
     * tasks for an Activity install.
     */
    public static void applyDownloadLimits(int requestCode, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    public static void setDownloadTimeout(int ms) {
        timeoutMillis = ms;
    }

    /**
     * The device key and the fixed p3 pair are appended only when the key is non-empty. With key
     * abc, the query gains &usr=abc followed by the p3 pair; otherwise the base URL is returned
     * unchanged.
     */
    public static String getBookListUrl() {
        String encodedKey = DeviceInfoUtils.getEncodedDeviceKey();
        String url = "http://ah2.bookstore.example/zyfm/u/p/api.php?Act=rl&currentPage=1";

        if (!TextUtils.isEmpty(encodedKey)) {
            url = url + "&usr=" + encodedKey;
            url = url + "&p3=850003";
        }
        return url;
    }

    /**
     * The id is appended in decimal, so bookId 42 ends the URL with bookId=42.
     */
    public static String getCoverUrl(int bookId) {
        return "http://cps.bookstore.example/cps/v1/getCoverPic?bookId=" + bookId;
    }

    public static void setLogEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * Returns false for a null context, an empty URL, or a plugin-scheme URL while the plugin flag
     * is on and the plugin is not installed. It also returns false for any exception from parsing
     * or startActivity. Because the method is synchronized on the class, concurrent calls run one
     * at a time.
     */
    public static synchronized boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            if (AppConstants.ENABLE_PLUGIN_DEFAULT && url.startsWith("ireaderplugin") && !isPluginInstalled()) {
                return false;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void openPluginUrlDefault(Activity activity, String url, NavigationCallback listener) {
        openPluginUrl(activity, url, 100, listener);
    }

    public static void openPluginUrl(Activity activity, String url, int type, NavigationCallback listener) {
        openPluginWithUri(activity, ReaderUriBuilder.buildOpenUrlUri(url, type), listener);
    }

    /**
     * openPluginDefault and openPluginCommon both pass type 100 and differ only in the second
     * argument to buildNightModeTabUri: 0 through openPluginByType, and 1 through openPluginOfType
     * and openPluginChecked.
     */
    public static void openPluginCommon(Activity activity, NavigationCallback listener) {
        openPluginOfType(activity, 100, listener);
    }

    public static void openPluginDefault(Activity activity, NavigationCallback listener) {
        openPluginByType(activity, 100, listener);
    }

    public static void openPluginByType(Activity activity, int type, NavigationCallback listener) {
        openPluginWithUri(activity, ReaderUriBuilder.buildNightModeTabUri(type, 0), listener);
    }

    public static void openPluginByCode(Activity activity, int bookId, int type, NavigationCallback listener) {
        openPluginWithUri(activity, ReaderUriBuilder.buildReadBookIdUri(type, bookId), listener);
    }

    public static void openPluginByUrl(Activity activity, String url, NavigationCallback listener) {
        openPluginWithUri(activity, ReaderUriBuilder.buildSearchUri(url), listener);
    }

    public static void openPluginChecked(Activity activity, int savedType, int codeFlag, NavigationCallback listener) {
        if (activity == null) return;
        openPluginWithUri(activity, ReaderUriBuilder.buildNightModeTabUri(savedType, codeFlag), listener);
    }

    /**
     * Passes page 100; openPluginPage hands its values to buildShowDetailUri in the order (id,
     * page), the reverse of its own parameters.
     */
    public static final void openPluginWithCode(Activity activity, int id, NavigationCallback listener) {
        openPluginPage(activity, 100, id, listener);
    }

    public static final void openPluginPage(Activity activity, int page, int id, NavigationCallback listener) {
        openPluginWithUri(activity, ReaderUriBuilder.buildShowDetailUri(id, page), listener);
    }


    public static void openPluginOfType(Activity activity, int type, NavigationCallback listener) {
        openPluginChecked(activity, type, 1, listener);
    }

    /**
     * Passes 100 as the bookId and progress as the type, so buildReadBookIdUri receives (progress,
     * 100).
     */
    public static void openPluginFixed(Activity activity, int progress, NavigationCallback listener) {
        openPluginByCode(activity, 100, progress, listener);
    }

    /**
     * With the plugin flag on, a null listener ends the call without a launch, a running update
     * calls onNavigationEnd, and a missing plugin calls onNavigationEnd while installing or
     * onNavigationStart otherwise. Only an installed plugin is launched, with the activity's own
     * package as the target. With the flag off, the stored channel package is the target. The
     * listener can change the intent in onNavigationIntent before startActivity.
     */
    public static void openPluginWithUri(Activity activity, Uri uri, NavigationCallback listener) {
        if (activity == null) {
            return;
        }

        String targetPackage = PluginConstants.CHANNEL_PACKAGE_NAME;
        Intent intent;

        if (AppConstants.ENABLE_PLUGIN_DEFAULT) {
            if (listener == null) {
                return;
            }

            if (isUpdating) {
                listener.onNavigationEnd();
                return;
            }

            if (!isPluginInstalled()) {
                if (isInstalling) {
                    listener.onNavigationEnd();
                } else {
                    listener.onNavigationStart();
                }
                return;
            }
            targetPackage = activity.getPackageName();
        }

        intent = new Intent();
        intent.setClassName(targetPackage, "com.zhangyue.iReader.main.MainActivity");
        intent.setPackage(targetPackage);
        if (uri != null) {
            intent.setData(uri);
        }
        intent.putExtra("time", System.currentTimeMillis());
        if (listener != null) {
            listener.onNavigationIntent(intent);
        }
        activity.startActivity(intent);
        if (listener != null) {
            int[] anim = listener.getTransitionAnim();
            if (anim != null && anim.length >= 2) {
                activity.overridePendingTransition(anim[0], anim[1]);
            }
        }
    }

    /**
     * Stores the package name in every process, but replaces the Application only in the SDK
     * process; any exception is printed and swallowed.
     */
    public static void initPlugin(Application application) {
        try {
            storePackageName(application);
            if (PluginUtils.isSdkProcess(application)) {
                PluginLoader.replaceApplication(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as initPlugin, except that the SDK process attaches the given plugin context instead of
     * replacing the application.
     */
    public static void initPluginWithContext(Application application, Context pluginContext) {
        try {
            storePackageName(application);
            if (PluginUtils.isSdkProcess(application)) {
                PluginLoader.attachPluginContext(application, pluginContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PluginConstants and ReaderUriBuilder each keep their own copy of the package name, so both
     * are set together.
     */
    private static void storePackageName(Context context) {
        PluginConstants.CHANNEL_PACKAGE_NAME = context.getPackageName();
        ReaderUriBuilder.hostPackage = PluginConstants.CHANNEL_PACKAGE_NAME;
    }

    /**
     * Returns at once, before the manager is connected. If the plugin is not installed, the
     * manager never binds and its requests return false.
     */
    public static IpcManager createManagerWithListener(Context context, InitListener initListener) {
        IpcManager ipcManager = new IpcManager();
        ipcManager.bindServiceWithListener(context, initListener);
        return ipcManager;
    }

    public static IpcManager createManager(Context context) {
        return createManagerWithListener(context, null);
    }

    /**
     * Drops the boolean that tells whether the request was sent; the listener gets a result only
     * if the service replies with what 302.
     */
    public static void setUpdateListener(IpcManager ipcManager, UpdateCheckListener listener) {
        ipcManager.requestUpdateCheck(listener);
    }

    /**
     * Like logoutManager, it only sends the what 303 request and neither unbinds nor calls
     * recycle.
     */
    public static void recycleManager(IpcManager ipcManager) {
        if (ipcManager == null) {
            return;
        }
        ipcManager.requestLogout();
    }

    /**
     * Unbinds before recycle clears the connection state; after this the manager sends nothing.
     */
    public static void unbindManager(Context context, IpcManager ipcManager) {
        if (ipcManager != null) {
            ipcManager.unbindService(context);
            ipcManager.recycle();
        }
    }

    /**
     * Checks run in order: an empty UID, token or platform string gives onError code 0, and no
     * network gives code -1. Only after both checks is the request sent, and ipcManager must be
     * non-null at that point.
     */
    public static void bindPlugLocalAccount(Context context, String liveUid, String token,
                                            IpcManager ipcManager, AccountCallback callback) {
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(AppConstants.PLATFORM_LEQU)) {
            if (callback != null) {
                callback.onError(0, "参数为空");
            }
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onError(-1, "网络不可用");
            }
            return;
        }
        Logger.debug("plugin2", "bindPlugLocalAccount uid: " + liveUid);
        ipcManager.bindAccount(liveUid, token, AppConstants.PLATFORM_LEQU, callback);
    }

    /**
     * Does nothing unless the plugin flag is on and the plugin is installed. The flag picks which
     * service class receives the launch action, and a failed startService is printed and ignored.
     */
    public static void acceleratePlugin(Context context, boolean useNewAccelerate) {
        if (!AppConstants.ENABLE_PLUGIN) {
            return;
        }
        if (!isPluginInstalled()) {
            Logger.debug("time2 acceleratePlugin, not install, so return");
            return;
        }

        Logger.debug("time2 acceleratePlugin, useNewAccelert :" + useNewAccelerate);
        Intent intent = new Intent();
        if (useNewAccelerate) {
            intent.setClassName(context.getPackageName(), "com.zhangyue.iReader.outPlugin.AccelerateService");
        } else {
            intent.setClassName(context.getPackageName(), "com.zhangyue.iReader.core.download.plug.DownloadService");
        }

        intent.putExtra("KEY_ACTION", "ACTION_LAUNCH_PLUGIN_ACCELERATE");
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug("time2 acceleratePlugin");
    }

    public static void logoutManager(IpcManager ipcManager) {
        Logger.debug("plugin2", "IreaderPlugSdk logout manager: " + ipcManager);
        if (ipcManager == null) {
            return;
        }
        ipcManager.requestLogout();
    }

    public static void setRetryCount(int retryCount) {
        PluginLimits.retryCount = retryCount;
    }

    public static void setPreloadEnabled(boolean value) {
        PluginLimits.preloadEnabled = value;
    }

    public static void setAutoUpdate(boolean value) {
        PluginLimits.checkUpdateEnabled = value;
    }
}
