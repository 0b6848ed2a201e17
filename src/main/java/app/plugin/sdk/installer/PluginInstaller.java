package app.plugin.sdk.installer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.plugin.FileUtils;
import app.plugin.Plugin;
import app.plugin.PluginFactory;
import app.plugin.PluginInstallerBase;
import app.plugin.PluginPaths;
import app.plugin.common.Logger;
import app.plugin.download.PluginConstants;
import app.plugin.download.PluginDownloadLimiter;
import app.plugin.download.PluginErrors;
import app.plugin.install.PluginLimits;
import app.plugin.sdk.common.NetworkUtils;
import net.jalvovia.ApiUrls;
import net.jalvovia.HttpUrlConnectionChannel;
import net.jalvovia.ResponseCallback;

/**
 * 阅读插件的下载安装流程：向插件服务器查询最新版本和下载地址，按限制（每日下载次数、
 * 移动网络不做非强制更新）下载完整包或差量包，再交给插件安装（校验签名和 md5）。
 * 进度和结果通过 PluginLimits.downloadListener / sdkCallback 在主线程回调。
 * 类型：300 进度和状态都回调，301 只回调状态，302 只回调进度
 */
public class PluginInstaller {

    public static final String PLUGIN_NAME = "plugin_ireader";
    public static final int TYPE_FULL = 300;
    public static final int TYPE_STATE_ONLY = 301;
    public static final int TYPE_PROGRESS_ONLY = 302;

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;
    private int type = TYPE_FULL;

    public PluginInstaller() {
    }

    /**
     * 在后台线程开始下载安装；已有安装在进行时不做任何事
     */
    public void install(final Context context, int type) {
        synchronized (PluginInstaller.class) {
            if (PluginLimits.isInstalling) {
                Logger.debug(PluginConstants.PLUGIN_TAG, "install is running, skip");
                return;
            }
            PluginLimits.isInstalling = true;
        }
        this.type = type;
        cancelled = false;
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runInstall(appContext);
                } finally {
                    PluginLimits.isInstalling = false;
                    PluginLimits.isUpdating = false;
                }
            }
        }, "plugin-installer").start();
    }

    /**
     * 取消下载；已下载的部分删除
     */
    public void cancel() {
        cancelled = true;
    }

    private void runInstall(Context context) {
        Plugin plugin = PluginFactory.createPlugin(PLUGIN_NAME);
        if (!(plugin instanceof PluginInstallerBase)) {
            fail(PluginErrors.ERR_TYPE_NOT_FOUND);
            return;
        }
        PluginInstallerBase installer = (PluginInstallerBase) plugin;
        final boolean installed = installer.isInstalled();
        notifyState(installed);
        notifyStart();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            fail(PluginErrors.ERR_NETWORK_UNSTABLE);
            return;
        }
        if (PluginDownloadLimiter.isDownloadTimesOver(context)) {
            fail(PluginErrors.ERR_DAILY_LIMIT);
            return;
        }

        String reply = requestParams(installer.getCurrentVersion());
        if (reply == null) {
            fail(PluginErrors.ERR_NETWORK_UNSTABLE);
            return;
        }
        UpdateInfo info = UpdateInfo.parse(reply);
        if (info == null) {
            fail(PluginErrors.ERR_JSON_PARSE);
            return;
        }
        if (!installer.hasUpdate(info.version)) {
            // 服务器没有更新的可用版本
            if (installed) {
                notifyFinish();
                notifyReady();
            } else {
                fail(PluginErrors.ERR_NOT_INSTALLED);
            }
            return;
        }
        if (TextUtils.isEmpty(info.url)) {
            fail(PluginErrors.ERR_EMPTY_URL);
            return;
        }
        if (installed && !info.force && NetworkUtils.isMobileNetwork(context)) {
            fail(PluginErrors.ERR_MOBILE_NO_UPDATE);
            return;
        }

        PluginLimits.isUpdating = installed;
        PluginDownloadLimiter.addPluginDownloadTimes(context);
        String target = PluginPaths.buildPluginZipPath(PLUGIN_NAME, info.isDiff);
        if (!download(info.url, target)) {
            if (cancelled) {
                notifyCancel();
            } else {
                fail(PluginErrors.ERR_DOWNLOAD);
            }
            return;
        }
        PluginDownloadLimiter.savePluginVersion(context, PLUGIN_NAME, info.version, info.isDiff);

        // 读取刚保存的版本，决定完整安装还是差量安装
        if (!installer.hasUpdate(context)) {
            fail(PluginErrors.ERR_PLUGIN_FILE_MISSING);
            return;
        }
        int result = installer.installByDefault(context);
        Logger.debug(PluginConstants.PLUGIN_TAG, "install result: " + result);
        if (result == 200) {
            notifyFinish();
            notifyReady();
        } else {
            fail(result);
        }
    }

    private String requestParams(int currentVersion) {
        final String[] result = new String[1];
        new HttpUrlConnectionChannel().get(ApiUrls.buildParamUrl(currentVersion, PluginConstants.CHANNEL_ID),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String body) {
                        result[0] = body;
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.error(PluginConstants.PLUGIN_TAG, "param request failed: " + code + " " + message);
                    }
                });
        return result[0];
    }

    /**
     * 下载到 target（先写临时文件，完成后改名），过程中回调进度
     */
    private boolean download(String url, String target) {
        File tmp = new File(target + ".tmp");
        FileUtils.ensureParentDirs(target);
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                if (cancelled) {
                    return false;
                }
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    notifyProgress(percent, done, total);
                }
            }
            out.close();
            out = null;
            if (total > 0 && done != total) {
                return false;
            }
            return FileUtils.moveFile(tmp.getPath(), target);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            if (conn != null) conn.disconnect();
            if (tmp.exists()) tmp.delete();
        }
    }

    /**
     * 服务器返回的版本信息；字段可以在顶层，也可以在 body/data 里
     */
    static final class UpdateInfo {
        String url;
        int version;
        boolean isDiff;
        boolean force;

        static UpdateInfo parse(String reply) {
            try {
                JSONObject obj = new JSONObject(reply);
                JSONObject body = obj.optJSONObject("body");
                if (body == null) body = obj.optJSONObject("data");
                if (body == null) body = obj;
                UpdateInfo info = new UpdateInfo();
                info.url = body.optString("url", body.optString("downloadUrl", null));
                info.version = body.has("version") ? body.getInt("version") : body.getInt("plug_version");
                info.isDiff = body.optBoolean("isDiff", body.optInt("is_diff", 0) == 1);
                info.force = body.optBoolean("force", body.optInt("is_force", 0) == 1);
                return info;
            } catch (JSONException e) {
                return null;
            }
        }
    }

    private boolean wantsState() {
        return type != TYPE_PROGRESS_ONLY;
    }

    private boolean wantsProgress() {
        return type != TYPE_STATE_ONLY;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void notifyState(final boolean exists) {
        final PluginLimits.PluginStateCallback cb = PluginLimits.sdkCallback;
        if (cb == null || !wantsState()) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onPluginState(exists);
            }
        });
    }

    private void notifyReady() {
        final PluginLimits.PluginStateCallback cb = PluginLimits.sdkCallback;
        if (cb == null || !wantsState()) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onPluginReady();
            }
        });
    }

    private void notifyStart() {
        final PluginLimits.InstallCallback cb = PluginLimits.downloadListener;
        if (cb == null || !wantsProgress()) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onInstallStart();
            }
        });
    }

    private void notifyProgress(final int percent, final long done, final long total) {
        final PluginLimits.InstallCallback cb = PluginLimits.downloadListener;
        if (cb == null || !wantsProgress()) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onInstallProgress(percent);
                cb.onInstallBytes(done, total);
            }
        });
    }

    private void notifyFinish() {
        final PluginLimits.InstallCallback cb = PluginLimits.downloadListener;
        if (cb == null || !wantsProgress()) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onInstallFinish();
            }
        });
    }

    private void notifyCancel() {
        final PluginLimits.InstallCallback cb = PluginLimits.downloadListener;
        if (cb == null || !wantsProgress()) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onInstallCancel();
            }
        });
    }

    private void fail(final int code) {
        final String message = PluginErrors.getErrorMessage(code);
        Logger.error(PluginConstants.PLUGIN_TAG, "install failed: " + code + " " + message);
        final PluginLimits.PluginStateCallback state = wantsState() ? PluginLimits.sdkCallback : null;
        final PluginLimits.InstallCallback progress = wantsProgress() ? PluginLimits.downloadListener : null;
        post(new Runnable() {
            @Override
            public void run() {
                if (state != null) state.onError(code, message);
                if (progress != null) progress.onError(code, message);
            }
        });
    }
}
