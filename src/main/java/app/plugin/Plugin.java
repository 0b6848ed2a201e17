/*
 * Defines the contract for an installable plugin identified by pluginName and leaves version
 * queries, install state, update checks, file verification and applying an update to subclasses.
 * It also resolves and caches a per-plugin cache name, and maps known plugin names to integer type
 * codes.
 */
package app.plugin;

import android.content.Context;
import android.text.TextUtils;

public abstract class Plugin {

    public String pluginName;

    /**
     * Callers pass this to verifyFiles as the "no minimum version" argument.
     */
    public final static double ZERO = 0.000f;

    protected String cacheName = "";

    public Plugin(String pluginName) {
        this.pluginName = pluginName;
    }

    public abstract void loadPlugin(Context context);

    public abstract int getMinVersion();

    public abstract int getCurrentVersion();

    public abstract int getInstalledVersion(Context context);

    public abstract int getHostVersion();

    public abstract boolean isInstalled();

    public abstract boolean hasUpdate(Context context);

    public abstract boolean hasUpdate(int ver);

    public abstract boolean verifyFiles(double minAPKVersion, boolean isMd5Check);

    public abstract boolean applyUpdate();

    public abstract String getDescription();

    public String getCacheName() {
        // An empty result from readPathInfo is not kept, so the next call reads the path info
        // again.
        if (!TextUtils.isEmpty(cacheName)) {
            return cacheName;
        }
        cacheName = PluginUtils.readPathInfo(pluginName);
        return cacheName;
    }

    public PluginConfig getPluginInfo() {
        return null;
    }

    public int getPluginType() {
        if ("plugin_pdf".equals(pluginName)) {
            return 1;
        } else if ("plugin_ireader".equals(pluginName)) {
            return 6;
        } else if ("plugin_dict".equals(pluginName)) {
            return 3;
        } else if ("plugin_office".equals(pluginName)) {
            return 4;
        } else if (!TextUtils.isEmpty(pluginName) && pluginName.startsWith("pluginweb")) {
            return 5;
        } else {
            return -1;
        }
    }
}
