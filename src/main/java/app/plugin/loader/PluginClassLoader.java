package app.plugin.loader;

import dalvik.system.DexClassLoader;

/**
 * 加载插件 plug.jar 的类加载器
 */
public class PluginClassLoader extends DexClassLoader {

    /**
     * @param dexPath        插件 jar 的路径
     * @param optimizedDir   dex 优化输出目录
     * @param libSearchPath  插件 so 库目录
     * @param parent         父加载器（宿主加载器的父加载器，插件类不回落到宿主）
     */
    public PluginClassLoader(String dexPath, String optimizedDir, String libSearchPath, ClassLoader parent) {
        super(dexPath, optimizedDir, libSearchPath, parent);
    }
}
