// Stand-in for the e-book reader plug-in SDK's entry under an anonymised name
// (plugin.limits.access.check.PluginLimits), not available from Maven Central. The SDK's own code is
// in the tree as app.plugin.install.PluginLimits; checkLimits opens the reader's book store through
// it, with all of its checks (installed, not updating, not installing) in force.
package plugin.limits.access.check;

import android.app.Activity;

import h.f.a.a.c_2;

public class PluginLimits {
    /** Opens the plug-in's book store tab; the callback hears why when it cannot. */
    public static void checkLimits(Activity activity, c_2.b_2 callback) {
        app.plugin.install.PluginLimits.openPluginCommon(activity, c_2.navigation(callback));
    }
}
