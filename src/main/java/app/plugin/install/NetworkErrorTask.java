/*
 * Reports error 217, with its PluginErrors message, to PluginLimits.sdkCallback as read at run
 * time, and skips a null callback.
 */
package app.plugin.install;

import app.plugin.download.PluginErrors;

final class NetworkErrorTask implements Runnable {
    @Override
    public void run() {
        PluginLimits.PluginStateCallback cb = PluginLimits.sdkCallback;
        if (cb != null) {
            cb.onError(217, PluginErrors.getErrorMessage(217));
        }
    }
}
