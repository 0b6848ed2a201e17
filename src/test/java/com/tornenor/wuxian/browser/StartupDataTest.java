package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The start-up loads bring the server's data to Home: change a data file, the screen changes. */
@RunWith(RobolectricTestRunner.class)
public class StartupDataTest {
    @Before
    public void freshProcess() throws Exception {
        MineTest.fresh();
    }

    @Test
    public void startupLoadsFromTheServerReachHome() throws Exception {
        StandInServer server = DataServer.serve(0, "browser_init.json", "小说", "听书", "hotwords.json", "冬至吃饺子还是汤圆", "测试热词");
        Device device = Device.launch();
        device.find("听书");
        assertEquals("大家都在搜：测试热词", ((TextView) device.find("tv_search")).getText().toString());
        server.stop();
    }

    /** A fresh install's session is a guest's (uid 0): stored, signed out, and no error at start. */
    @Test
    public void aFreshStartStoresTheGuestWithoutAnError() throws Exception {
        StandInServer.startAsProxy();
        Device device = Device.launch();
        MineTest.until(device, () -> MineTest.prefs().getUser() != null);
        assertFalse(MineTest.prefs().isLoggedIn());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
