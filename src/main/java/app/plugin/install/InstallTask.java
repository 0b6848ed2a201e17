/*
 * Runnable that holds an installer, a context and an install type and makes one
 * PluginInstaller.install call when run; PluginLimits gives it to PermissionUtils as the first
 * task.
 */
package app.plugin.install;

import android.content.Context;

import app.plugin.sdk.installer.PluginInstaller;

final class InstallTask implements Runnable {
    final PluginInstaller installer;
    final Context context;
    final int installType;

    InstallTask(PluginInstaller installer, Context context, int installType) {
        this.installer = installer;
        this.context = context;
        this.installType = installType;
    }

    @Override
    public void run() {
        installer.install(context, installType);
    }
}
