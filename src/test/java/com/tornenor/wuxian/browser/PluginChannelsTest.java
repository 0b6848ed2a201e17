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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.plugin.common.Callback2;
import app.plugin.common.Requester;
import app.plugin.common.Response2;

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
    public void requesterHandsAFailureToTheCallback() throws Exception {
        final int[] code = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        new Requester().request("http://127.0.0.1:" + server.port() + "/nothing", new Callback2<Response2>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(Response2 result) {
                done.countDown();
            }

            @Override
            public void onError(int c, String desc) {
                code[0] = c;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(260, code[0]);
    }

    @Test
    public void httpClientFormPostPassesAStatusOf400OrMoreToOnError() {
        Answer a = new Answer();
        new HttpClientChannel().doPost("http://127.0.0.1:" + server.port() + "/nothing",
                Collections.singletonMap("plug_version", "1"), a);
        assertEquals(404, a.code);
    }
}
