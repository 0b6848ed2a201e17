package app.plugin.loader;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统 IPackageManager 的代理：所有调用转给原对象，只有查询宿主包名的 getPackageInfo
 * 换上插件包的签名（插件在宿主的包名下运行，会查询自己的签名）
 */
public class PackageManagerProxyHandler implements InvocationHandler {

    private final Object originalPM;
    private final PackageInfo pluginPkgInfo;
    private final String hostPackageName;

    public PackageManagerProxyHandler(Object originalPM, PackageInfo pluginPkgInfo, String hostPackageName) {
        this.originalPM = originalPM;
        this.pluginPkgInfo = pluginPkgInfo;
        this.hostPackageName = hostPackageName;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        try {
            result = method.invoke(originalPM, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
        if ("getPackageInfo".equals(method.getName()) && args != null && args.length > 0
                && hostPackageName != null && hostPackageName.equals(args[0])
                && pluginPkgInfo != null && pluginPkgInfo.signatures != null) {
            if (result instanceof PackageInfo) {
                ((PackageInfo) result).signatures = pluginPkgInfo.signatures;
            } else if (result == null) {
                result = pluginPkgInfo;
            }
        }
        return result;
    }
}
