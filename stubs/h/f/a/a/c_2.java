// Stand-in for the e-book reader plug-in SDK's facade under its obfuscated name (h.f.a.a.c), not
// available from Maven Central. The SDK's own code is in the tree as app.plugin.install.PluginLimits;
// this name hands on to it: a(context, url) = openUrl, b_2 = its navigation callback (state(b_2): as the install's
// state callback).
package h.f.a.a;

import android.content.Context;
import android.content.Intent;

import app.plugin.install.PluginLimits;

public class c_2 {
    /** Opens url (an ireaderplugin: url only when the plug-in is installed); false when refused. */
    public static boolean a(Context context, String url) {
        return PluginLimits.openUrl(context, url);
    }

    /**
     * Navigation callback: a(intent) may change the intent before start, a() navigation starts
     * (plug-in missing: install it), c() navigation ends, b() enter/exit animations.
     */
    public interface b_2 {
        void a(Intent intent);
        void a();
        void c();
        void onError(int errorCode, String errorMsg);
        int[] b();
    }

    /** b_2 seen as the SDK's PluginLimits.NavigationCallback. */
    public static PluginLimits.NavigationCallback navigation(final b_2 callback) {
        if (callback == null) return null;
        return new PluginLimits.NavigationCallback() {
            @Override
            public void onNavigationIntent(Intent intent) {
                callback.a(intent);
            }

            @Override
            public void onNavigationStart() {
                callback.a();
            }

            @Override
            public void onNavigationEnd() {
                callback.c();
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public int[] getTransitionAnim() {
                return callback.b();
            }
        };
    }

    /** b_2 as the install's state callback: its errors reach b_2.onError. */
    public static PluginLimits.PluginStateCallback state(final b_2 callback) {
        return new PluginLimits.PluginStateCallback() {
            @Override
            public void onPluginState(boolean exists) {
            }

            @Override
            public void onPluginReady() {
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        };
    }
}
