package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.plugin.download.PluginDownloadLimiter;
import app.plugin.download.PluginErrors;
import app.plugin.install.PluginLimits;
import server.StandInServer;

/** Issue 18: the plug-in install flow's limits, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** Records the error the install reports. */
    static class State implements PluginLimits.PluginStateCallback {
        int code = -1;
        String message;

        @Override
        public void onPluginState(boolean exists) {
        }

        @Override
        public void onPluginReady() {
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Test
    public void deniedStoragePermissionReports217() throws Exception {
        Device device = Device.launch();
        Activity main = device.current();
        State state = new State();
        PluginLimits.installPluginInActivity(main, state);
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        PluginLimits.applyDownloadLimits(requestCode,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        device.settle();
        assertEquals(PluginErrors.ERR_NO_PERMISSION, state.code);
        assertEquals(PluginErrors.getErrorMessage(217), state.message);
    }

    @Test
    public void pastTheDailyDownloadCapReports214() throws Exception {
        Device device = Device.launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < app.plugin.config.PluginLimits.MAX_DOWNLOAD_TIMES; i++) {
            PluginDownloadLimiter.addPluginDownloadTimes(RuntimeEnvironment.getApplication());
        }
        State state = new State();
        PluginLimits.installPluginInActivity(device.current(), state);
        for (int i = 0; i < 20 && state.code == -1; i++) {
            device.idle(500);
        }
        assertEquals(PluginErrors.ERR_DAILY_LIMIT, state.code);
    }
}
