package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** With the server down a loading screen shows the mapped message; retry loads once it is back. */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {
    @Test
    public void serverDownShowsTheMessageAndRetryLoads() throws Exception {
        StandInServer server = DataServer.serve(0, "articles.json", "多地发布寒潮预警", "寒潮来了");
        int port = server.port();
        server.stop();
        Device device = Device.launch();
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(port, server.dataDir());
        device.tap("加载失败，点击重试");
        device.find("寒潮来了 气温将下降8至12℃");
        server.stop();
    }
}
