package app.plugin;

import android.text.TextUtils;

/**
 * 按插件名创建插件对象
 */
public class PluginFactory {

    /**
     * 目前只有阅读插件 plugin_ireader；其他名字返回 null
     */
    public static Plugin createPlugin(String name) {
        if (TextUtils.equals(name, "plugin_ireader")) {
            return new PluginInstaller(name);
        }
        return null;
    }
}
