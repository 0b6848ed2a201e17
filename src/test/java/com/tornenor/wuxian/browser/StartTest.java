package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.fragment.HomeFragment;
import com.tornenor.wuxian.browser.view.fragment.MineFragment;
import com.tornenor.wuxian.browser.view.fragment.QuestFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    @Test
    public void splashLeadsToTheMainScreenWithHomeShowing() throws Exception {
        Device device = Device.launch();
        MainActivity main = (MainActivity) device.current();
        assertTrue(main.findFragment(HomeFragment.class).isSupportVisible());
        assertFalse(main.findFragment(MineFragment.class).isSupportVisible());
        for (String tab : new String[]{"首页", "视频", "任务", "我的"}) {
            device.find(tab);
        }
    }

    @Test
    public void tappingATabShowsThatTab() throws Exception {
        Device device = Device.launch();
        MainActivity main = (MainActivity) device.current();
        device.tap("任务");
        assertTrue(main.findFragment(QuestFragment.class).isSupportVisible());
        assertFalse(main.findFragment(HomeFragment.class).isSupportVisible());
        device.tap("我的");
        assertTrue(main.findFragment(MineFragment.class).isSupportVisible());
        assertFalse(main.findFragment(QuestFragment.class).isSupportVisible());
    }

    @Test
    public void browserActivityLoadsItsUrlAndANewOne() throws Exception {
        Device device = new Device();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserAcitivity.class)
                .putExtra("url", "http://portal.example/").putExtra("title", "门户");
        device.start(intent, null);
        device.settle();
        BrowserAcitivity browser = (BrowserAcitivity) device.current();
        WebView web = webView(browser.getWindow().getDecorView());
        assertEquals("http://portal.example/", shadowOf(web).getLastLoadedUrl());

        Intent next = new Intent(browser, BrowserAcitivity.class).putExtra("url", "http://news.example/").putExtra("title", "新闻");
        device.start(next, null);
        device.settle();
        assertEquals(browser, device.current());
        assertEquals("http://news.example/", shadowOf(web).getLastLoadedUrl());
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void backOnTheMainScreenLeavesTheApp() throws Exception {
        Device device = Device.launch();
        device.current().onBackPressed();
        assertTrue(device.current().isFinishing());
    }
}
