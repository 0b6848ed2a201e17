package app.plugin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import app.plugin.common.ReflectUtils;
import app.plugin.loader.PackageManagerProxyHandler;
import app.plugin.loader.PluginClassLoader;

/**
 * 插件加载
 */
public class PluginLoader {

    //插件中的Application类名
    private static final String PLUGIN_APPLICATION_CLASS = "com.zhangyue.iReader.app.IreaderApplication";

    /**
     * 替换Application
     */
    public static void replaceApplication(Application currApplication) {
        Log.i("plug", "loadPluginApplication");
        Application pluginApplication;
        try {
            Class<?> clazz = Class.forName(PLUGIN_APPLICATION_CLASS, true, currApplication.getClassLoader());
            pluginApplication = (Application) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
            return;
        }

        Context baseContext = currApplication.getBaseContext();

        ArrayList<Application> mAllApplications = null;
        try {
            Object loadedApk = ReflectUtils.getField(baseContext, "mPackageInfo");
            ReflectUtils.setField(baseContext, "mOuterContext", pluginApplication);
            ReflectUtils.setField(loadedApk, "mApplication", pluginApplication);

            Object mainThread = ReflectUtils.getField(loadedApk, "mActivityThread");
            ReflectUtils.setField(mainThread, "mInitialApplication", pluginApplication);

            mAllApplications = (ArrayList<Application>) ReflectUtils.getField(mainThread, "mAllApplications");

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            for (int i = 0; i < mAllApplications.size(); i++) {
                if (mAllApplications.get(i) == currApplication) {
                    mAllApplications.set(i, pluginApplication);
                    try {
                        Method setMethod = Application.class.getDeclaredMethod("attach", new Class[]{Context.class});
                        setMethod.setAccessible(true);
                        // attach must come before onCreate so the new Application has a base
                        // context when its own setup runs.
                        setMethod.invoke(pluginApplication, new Object[]{baseContext});
                        pluginApplication.onCreate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 将PluginContext替换指向插件中的LoadedApk和Resource。
     */
    public static void attachPluginContext(Context src, Context dst) {

        Object currentLoadedApk = ReflectUtils.getField(dst, "mPackageInfo");

        boolean hasError = false;
        try {
            String libPath = PluginPaths.getPluginLibPath(src);

            // The parent is the host loader's parent, so plugin classes resolve from the jar and
            // do not fall back to host classes.
            PluginClassLoader pluginClassLoader = new PluginClassLoader(PluginPaths.getPlugJarPath(),
                    PluginPaths.getDalvikCacheDir(), libPath, src.getClassLoader().getParent());

            ReflectUtils.setFieldStrict(currentLoadedApk, "mClassLoader", pluginClassLoader);

            ReflectUtils.setFieldStrict(currentLoadedApk, "mResDir", PluginPaths.getPlugJarPath());

            // mResources is cleared so that the getResources call below builds resources from the
            // new mResDir instead of returning the cached host set.
            ReflectUtils.setFieldStrict(currentLoadedApk, "mResources", null);

        } catch (Throwable e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
            hasError = true;
        }

        Object mainThread = ReflectUtils.getField(currentLoadedApk, "mActivityThread");

        {
            Method getResourcesMethod = null;
            Class<?> loadedApkClass = currentLoadedApk.getClass();
            Class<?>[] getResourcesArgs = new Class<?>[]{mainThread.getClass()};
            try {
                // From API 26 (Android O), LoadedApk.getResources takes no arguments; earlier
                // versions take the ActivityThread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getResourcesMethod = loadedApkClass.getDeclaredMethod("getResources");
                    ReflectUtils.setField(dst, "mResources", (Resources) getResourcesMethod.invoke(currentLoadedApk));
                } else {
                    getResourcesMethod = loadedApkClass.getDeclaredMethod("getResources", getResourcesArgs);
                    ReflectUtils.setField(dst, "mResources", (Resources) getResourcesMethod.invoke(currentLoadedApk, new Object[]{mainThread}));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Process.killProcess(Process.myPid());
                hasError = true;
            }
        }

        try {
            Class<?> activityThreadClass = mainThread.getClass();
            final Method getPM = activityThreadClass.getMethod("getPackageManager");
            // getPackageManager is static on ActivityThread, so it is invoked with a null
            // receiver.
            final Object originalPM = getPM.invoke(null);

            PackageInfo pkgInfo = src.getPackageManager().getPackageArchiveInfo(PluginPaths.getPlugJarPath(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (null == pkgInfo) {
                Process.killProcess(android.os.Process.myPid());
                return;
            }

            // Some platform versions omit signatures from archive info, so they are read through
            // PackageParser as a fallback.
            if (pkgInfo.signatures == null) {
                try {
                    pkgInfo.signatures = readPackageSignatures(PluginPaths.getPlugJarPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    hasError = true;
                }
            }

            Class<?> pmClazz = originalPM.getClass();
            // The proxy implements the same interfaces as the original package manager. It is
            // installed both in the static ActivityThread field and in the context's manager so
            // that both lookup paths reach it.
            Object pmProxy = Proxy.newProxyInstance(src.getClass().getClassLoader() /*hostClassLoader*/, pmClazz.getInterfaces(),
                    new PackageManagerProxyHandler(originalPM, pkgInfo, dst.getPackageName()));

            ReflectUtils.setField(mainThread, "sPackageManager", pmProxy);
            Object contextPM = src.getPackageManager();
            ReflectUtils.setField(contextPM, "mPM", pmProxy);
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(android.os.Process.myPid());
            hasError = true;
        }

        if (hasError) {
            Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Uses the hidden PackageParser API through reflection; missing methods on a given platform
     * version surface as exceptions to the caller.
     */
    private static android.content.pm.Signature[] readPackageSignatures(String apk) throws Exception {
        // Load the PackageParser class and parse apk
        Class<?> pkgParserCls = Class.forName("android.content.pm.PackageParser");
        Class<?>[] typeArgs = new Class<?>[2];
        typeArgs[0] = File.class;
        typeArgs[1] = int.class;
        Method pkgParser_parse = pkgParserCls.getMethod("parsePackage", typeArgs);

        // Call PackageParser class constructor
        Constructor<?> constructor = pkgParserCls.getConstructor();
        Object packageParser = constructor.newInstance();

        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        Object[] invokeArgs = new Object[2];
        invokeArgs[0] = new File(apk);
        invokeArgs[1] = 0;
        Object pkg = pkgParser_parse.invoke(packageParser, invokeArgs);

        // Get certificate info from the package
        typeArgs = new Class<?>[2];
        typeArgs[0] = Class.forName("android.content.pm.PackageParser$Package");
        typeArgs[1] = int.class;
        Method collectCertificateMethod = pkgParserCls.getMethod("collectCertificates", typeArgs);
        invokeArgs = new Object[2];
        invokeArgs[0] = pkg;
        // The value 64 matches PackageManager.GET_SIGNATURES.
        invokeArgs[1] = 64;
        collectCertificateMethod.invoke(packageParser, invokeArgs);

        Field signaturesField = pkg.getClass().getField("mSignatures");
        android.content.pm.Signature[] signatures = (android.content.pm.Signature[]) signaturesField.get(pkg);
        return signatures;
    }
}
