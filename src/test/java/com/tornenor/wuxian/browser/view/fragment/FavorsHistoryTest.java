package com.tornenor.wuxian.browser.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import com.tornenor.wuxian.browser.Device;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.db.FavorStore;
import com.tornenor.wuxian.browser.db.HistoryDao;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Favourites and history from the browser: stored in SQLite, listed, opened, edited and cleared. */
@RunWith(RobolectricTestRunner.class)
public class FavorsHistoryTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loadedPagesAreListedNewestFirstAndATapOpensOne() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        BrowserTest.pageLoaded(f, "http://m.jd.com/", "京东");
        BrowserTest.pageLoaded(f, "http://m.weibo.cn/", "微博");
        assertEquals("http://m.weibo.cn/", new HistoryDao(f.context).queryAll().get(0).getUrl());
        assertEquals("京东", new HistoryDao(f.context).queryAll().get(1).getTitle());

        // the Home button, then 我的 → 历史
        f.mBottomBar.getItem(BrowserFragment.TAB_HOME).performClick();
        device.settle();
        device.tap("我的");
        device.tap("历史");
        device.tap("京东");
        BrowserFragment opened = ((BrowserAcitivity) device.current()).findFragment(BrowserFragment.class);
        assertEquals("http://m.jd.com/", shadowOf(BrowserTest.androidWebView(opened.webView)).getLastLoadedUrl());
    }

    @Test
    public void addingTheSamePageTwiceKeepsOneFavourite() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        BrowserTest.pageLoaded(f, "http://m.ctrip.com/html5/", "携程");
        int before = new FavorStore(f.context).getAll().size();
        BrowserTest.menuItem(f, "收藏网址");
        BrowserTest.menuItem(f, "收藏网址");
        assertEquals(before + 1, new FavorStore(f.context).getAll().size());
        assertEquals("http://m.ctrip.com/html5/", new FavorStore(f.context).getAll().get(0).getUrl());
        assertEquals("携程", new FavorStore(f.context).getAll().get(0).getTitle());
    }

    @Test
    public void editModeSelectAllAndDeleteRemovesTheFavourites() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        BrowserTest.pageLoaded(f, "http://m.jd.com/", "京东");
        BrowserTest.menuItem(f, "收藏网址");
        BrowserTest.pageLoaded(f, "http://m.weibo.cn/", "微博");
        BrowserTest.menuItem(f, "收藏网址");
        BrowserTest.menuItem(f, "收藏/历史");
        device.settle();
        device.tap("编辑");
        device.tap("全选");
        device.tap("删除");
        assertTrue(new FavorStore(f.context).getAll().isEmpty());
    }

    @Test
    public void clearingHistoryEmptiesTheTable() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        BrowserTest.pageLoaded(f, "http://m.jd.com/", "京东");
        f.mBottomBar.getItem(BrowserFragment.TAB_HOME).performClick();
        device.settle();
        device.tap("我的");
        device.tap("历史");
        device.find("京东");
        device.tap("清空");
        confirm();
        device.settle();
        assertTrue(new HistoryDao(f.context).queryAll().isEmpty());
        device.find("暂无数据");
    }
}
