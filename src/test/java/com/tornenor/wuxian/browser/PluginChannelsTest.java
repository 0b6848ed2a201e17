package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.jalvovia.HttpClientChannel;
import net.jalvovia.HttpUrlConnectionChannel;
import net.jalvovia.ResponseCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import server.StandInServer;

/** The plug-in's HTTP channels (net.jalvovia) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PluginChannelsTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.startAsProxy();
    }

    /** Records what reached the callback. */
    static class Answer implements ResponseCallback {
        String body;
        int code = -1;
        String message;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Test
    public void urlConnectionGetReadsTheBody() {
        Answer a = new Answer();
        new HttpUrlConnectionChannel().get("http://service.example/api/v2/category", a);
        assertTrue(a.body, a.body != null && a.body.contains("\"data\""));
    }

    @Test
    public void urlConnectionFailureReports260() {
        Answer a = new Answer();
        new HttpUrlConnectionChannel().get("htp:/nowhere", a);
        assertEquals(260, a.code);
        Answer missing = new Answer();
        new HttpUrlConnectionChannel().get("http://127.0.0.1:" + server.port() + "/nothing", missing);
        assertEquals(260, missing.code);
    }

    @Test
    public void httpClientFormPostPassesAStatusOf400OrMoreToOnError() {
        Answer a = new Answer();
        new HttpClientChannel().doPost("http://127.0.0.1:" + server.port() + "/nothing",
                Collections.singletonMap("plug_version", "1"), a);
        assertEquals(404, a.code);
    }
}
