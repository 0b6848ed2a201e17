package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.plugin.PluginFactory;
import app.plugin.PluginInstallerBase;
import app.plugin.PluginPaths;
import app.plugin.ZipUtils;
import app.plugin.download.PluginDownloadLimiter;
import app.plugin.download.PluginErrors;
import app.plugin.install.PluginLimits;
import server.StandInServer;

/** The plug-in install flow, from Mine → 书架 with no plug-in installed. */
@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** Records the error the install reports, and hands it on to the screen's callback. */
    static class State implements PluginLimits.PluginStateCallback {
        final PluginLimits.PluginStateCallback screen;
        int code = -1;
        String message;

        State(PluginLimits.PluginStateCallback screen) {
            this.screen = screen;
        }

        @Override
        public void onPluginState(boolean exists) {
            screen.onPluginState(exists);
        }

        @Override
        public void onPluginReady() {
            screen.onPluginReady();
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            screen.onError(code, message);
        }
    }

    /** Mine → 书架: the install asks for storage; the user answers; waits for the outcome. */
    static State openBookshelf(Device device, int answer) throws Exception {
        device.tap("我的");
        MineTest.tapItem(device, "gv_mine_category", "书架");
        State state = new State(PluginLimits.sdkCallback);
        PluginLimits.sdkCallback = state;
        device.answerPermissions(answer == PackageManager.PERMISSION_GRANTED);
        for (int i = 0; i < 50 && state.code == -1; i++) {
            device.idle(200);
        }
        return state;
    }

    @Test
    public void deniedStoragePermissionReports217() throws Exception {
        State state = openBookshelf(Device.launch(), PackageManager.PERMISSION_DENIED);
        assertEquals(PluginErrors.ERR_NO_PERMISSION, state.code);
        assertEquals(PluginErrors.getErrorMessage(217), state.message);
    }

    @Test
    public void pastTheDailyDownloadCapReports214() throws Exception {
        Device device = Device.launch();
        for (int i = 0; i < app.plugin.config.PluginLimits.MAX_DOWNLOAD_TIMES; i++) {
            PluginDownloadLimiter.addPluginDownloadTimes(RuntimeEnvironment.getApplication());
        }
        assertEquals(PluginErrors.ERR_DAILY_LIMIT, openBookshelf(device, PackageManager.PERMISSION_GRANTED).code);
    }

    /** The parameter request (https) and the package come from the stand-in; its plugin.meta is not the maker's. */
    @Test
    public void bookshelfDownloadsThePackageAndRefusesItsUnsignedMeta() throws Exception {
        State state = openBookshelf(Device.launch(), PackageManager.PERMISSION_GRANTED);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(10203, PluginDownloadLimiter.getPluginVersion(app, "plugin_ireader"));
        assertTrue(new File(PluginPaths.getPluginZipPath("plugin_ireader")).isFile());
        // install failed, and the asset fallback is off
        assertEquals(PluginErrors.ERR_NO_PRESET, state.code);
        assertEquals(PluginErrors.ERR_META_PARSE, ((PluginInstallerBase) PluginFactory.createPlugin("plugin_ireader")).install());
        assertFalse(PluginLimits.isPluginInstalled());
    }

    /** Unzipping with overwriting off keeps a file that is there; with it on, the file is replaced. */
    @Test
    public void unzipOverwritesOnlyWhenAsked() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File zip = new File(dir, "p.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("new".getBytes(StandardCharsets.UTF_8));
        }
        File target = new File(dir, "out");
        File a = new File(target, "a.txt");
        target.mkdirs();
        Files.write(a.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        assertTrue(new ZipUtils().unzipFile(zip.getPath(), target.getPath(), false));
        assertEquals("old", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
        assertTrue(new ZipUtils().unzipFile(zip.getPath(), target.getPath(), true));
        assertEquals("new", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
    }

    /** A package is taken only in the host's major version (1) and newer than the one installed. */
    @Test
    public void versionRules() {
        new app.plugin.PluginInstaller("plugin_ireader") {
            {
                assertTrue(isNewerVersion(10203, 0));
                assertTrue(isNewerVersion(10301, 10203));
                assertFalse(isNewerVersion(10203, 10301));
                assertFalse(isNewerVersion(20001, 10203));
                assertFalse(isNewerVersion(1000000, 10203));
            }
        };
    }
}
