package com.tornenor.wuxian.browser.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talreren.bannerlib.BannerLayout;
import com.tornenor.base.util.DeviceInfo;
import com.tornenor.wuxian.browser.Device;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.db.HistoryDao;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.JsBridge;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;
import com.tornenor.wuxian.browser.shadows.ShadowWebEngine;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.fragment.detail.MultiWindowFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/** The browser screen opened from a Home site: pages, bar, menus, tools and windows. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** The device of the test before: a browser it left open would still get the app's events (one JVM, one bus). */
    static Device before;

    /** Launches the app and opens 百度 from Home; returns the browser fragment. */
    static BrowserFragment openSite(Device device) throws Exception {
        if (before != null && before.current() instanceof BrowserAcitivity) {
            before.current().finish();
            before.settle();
        }
        before = device;
        // a fresh process has no windows (the manager outlives the test before)
        MultiWindowManager.getInstance(device.current()).getWindows().clear();
        MultiWindowManager.getInstance(device.current()).resetCurrentIndex();
        device.tap("百度");
        BrowserAcitivity browser = (BrowserAcitivity) device.current();
        return browser.findFragment(BrowserFragment.class);
    }

    /** The page at url loads in the browser's WebView (the engine stand-in fetches it from the stand-in server). */
    static void pageLoaded(BrowserFragment f, String url, String title) throws InterruptedException {
        f.webView.loadUrl(url);
        while (ShadowWebEngine.loading()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(title, f.webView.getTitle());
    }

    /** The Android WebView the X5 WebView falls back to. */
    static android.webkit.WebView androidWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = androidWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    static void menuItem(BrowserFragment f, String title) {
        GridView grid = f.menuPopup.getContentView().findViewById(R.id.gv_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (f.menuTitles[i].equals(title)) grid.performItemClick(null, i, i);
        }
    }

    /** Home → 京东: the page and its title show; a link, back, forward, refresh, and back with no history goes Home. */
    @Test
    public void aSiteLoadsShowsItsTitleAndBackWithNoHistoryGoesHome() throws Exception {
        Device device = Device.launch();
        MultiWindowManager.getInstance(device.current()).getWindows().clear();
        MultiWindowManager.getInstance(device.current()).resetCurrentIndex();
        device.tap("京东");
        BrowserFragment f = ((BrowserAcitivity) device.current()).findFragment(BrowserFragment.class);
        assertEquals("京东", f.tv_search.getText().toString());
        ShadowWebEngine.followLink(androidWebView(f.webView), "淘宝");
        device.settle();
        assertEquals("http://m.taobao.com/", f.webView.getUrl());
        assertEquals("淘宝", f.tv_search.getText().toString());
        f.mBottomBar.getItem(BrowserFragment.TAB_BACK).performClick();
        device.settle();
        assertEquals("京东", f.tv_search.getText().toString());
        assertTrue(f.mBottomBar.getItem(BrowserFragment.TAB_FORWARD).isSelected());
        f.mBottomBar.getItem(BrowserFragment.TAB_FORWARD).performClick();
        device.settle();
        assertEquals("http://m.taobao.com/", f.webView.getUrl());
        device.tap("iv_refresh");
        assertEquals(1, shadowOf(androidWebView(f.webView)).getReloadInvocations());
        assertEquals("淘宝", f.tv_search.getText().toString());
        f.mBottomBar.getItem(BrowserFragment.TAB_BACK).performClick();
        device.settle();
        f.mBottomBar.getItem(BrowserFragment.TAB_BACK).performClick();
        device.settle();
        assertTrue(device.current() instanceof MainActivity);
    }

    @Test
    public void incognitoWritesNoHistory() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        new MenuToolItemListener(f).onItemClick3(3);
        assertTrue(AppPrefs.getInstance(f.context).isBrowserOptionOn(BrowserTool.BROWSER_NOTHING));
        int before = new HistoryDao(f.context).queryAll().size();
        pageLoaded(f, "http://m.taobao.com/", "淘宝");
        assertEquals(before, new HistoryDao(f.context).queryAll().size());
        new MenuToolItemListener(f).onItemClick3(3);
    }

    @Test
    public void toolsBlockImagesAndGoFullScreen() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        menuItem(f, "工具箱");
        GridView tools = f.toolPopup.getContentView().findViewById(R.id.gv_menu);
        tools.performItemClick(null, 1, 1);
        assertTrue(f.webView.getSettings().getBlockNetworkImage());
        tools.performItemClick(null, 1, 1);
        assertFalse(f.webView.getSettings().getBlockNetworkImage());

        tools.performItemClick(null, 2, 2);
        device.idle(1000);
        assertEquals(View.GONE, f.mBottomBar.getVisibility());
        assertEquals(View.GONE, f.ll_top.getVisibility());
        tools.performItemClick(null, 2, 2);
        device.idle(1000);
        assertEquals(View.VISIBLE, f.mBottomBar.getVisibility());
    }

    /** Menu → 工具箱 → 网页截图: storage is asked for; once the user grants it the page's picture is saved. */
    @Test
    public void aScreenshotIsSavedOnceStorageIsGranted() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        device.tap("BottomBarTab#" + BrowserFragment.TAB_MENU);
        device.tap("工具箱");
        device.tap("网页截图");
        device.answerPermissions(true);
        assertTrue(device.toasts.contains("截屏成功"));
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), f.getString(R.string.app_name));
        assertEquals(1, folder.listFiles().length);
        android.graphics.Bitmap shot = android.graphics.BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        assertTrue(f.webView.getHeight() > 1);
        assertEquals(f.webView.getWidth(), shot.getWidth());
        assertEquals(f.webView.getHeight(), shot.getHeight());
    }

    /** 工具箱: a tool turned on shows its on picture when the box opens again, turned off its off picture. */
    @Test
    public void eachToolShowsWhetherItIsOn() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        String[] tools = {"极速模式", "无图模式", "无痕模式"};
        int[][] pictures = {{R.mipmap.ic_menu_tool_fast, R.mipmap.ic_menu_tool_fast_pre},
                {R.mipmap.ic_menu_tool_no_img, R.mipmap.ic_menu_tool_no_img_pre},
                {R.mipmap.ic_menu_tool_nothing, R.mipmap.ic_menu_tool_nothing_pre}};
        for (int on = 1; on >= 0; on--) {
            for (int i = 0; i < tools.length; i++) {
                device.tap("BottomBarTab#" + BrowserFragment.TAB_MENU);
                device.tap("工具箱");
                device.tap(tools[i]);
                device.tap("BottomBarTab#" + BrowserFragment.TAB_MENU);
                device.tap("工具箱");
                GridView grid = f.toolPopup.getContentView().findViewById(R.id.gv_menu);
                assertEquals(pictures[i][on], ((Map<?, ?>) grid.getAdapter().getItem(i == 2 ? 3 : i)).get("image"));
                device.tap("取消");
                int offColour = android.graphics.BitmapFactory.decodeResource(f.getResources(), pictures[i][0]).getPixel(24, 24);
                assertFalse(offColour == android.graphics.BitmapFactory.decodeResource(f.getResources(), pictures[i][1]).getPixel(24, 24));
            }
        }
    }

    @Test
    public void theAddressBarOpensSearchAndAppLinksGoToTheirApp() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        android.content.Intent app = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("weixin://dl/scan"));
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.Scan";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(app, info);
        assertTrue(new BrowserWebViewClient(f).shouldOverrideUrlLoading(f.webView, "weixin://dl/scan"));
        assertEquals("weixin://dl/scan", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        device.tap("tv_search");
        assertTrue(((BrowserAcitivity) device.current()).getTopFragment() instanceof com.tornenor.wuxian.browser.view.fragment.detail.SearchFragment);
    }

    @Test
    public void theWindowTabListsTheOpenPageAndClosingTheLastWindowReturns() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        pageLoaded(f, "http://m.jd.com/", "京东");
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        BrowserAcitivity browser = (BrowserAcitivity) device.current();
        assertTrue(browser.getTopFragment() instanceof MultiWindowFragment);
        assertEquals(1, MultiWindowManager.getInstance(f.context).getWindows().size());
        device.find("京东");
        device.tap("iv_close");
        assertTrue(MultiWindowManager.getInstance(f.context).getWindows().isEmpty());
        assertTrue(device.current() instanceof MainActivity);
    }

    static View card(Device device, int position, int id) throws Exception {
        android.support.v7.widget.RecyclerView cards = ((BannerLayout) device.find("banner")).getRecyclerView();
        cards.scrollToPosition(position);
        device.idle(500);
        return cards.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The number on the bar's window tab ("" when hidden). */
    static String windowCount(BrowserFragment f) {
        ViewGroup tab = f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW);
        String shown = "";
        for (TextView t : textViews(tab, new java.util.ArrayList<TextView>())) {
            if (t.getVisibility() == View.VISIBLE) shown += t.getText();
        }
        return shown;
    }

    static java.util.List<TextView> textViews(View v, java.util.List<TextView> found) {
        if (v instanceof TextView) found.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** Add goes Home and keeps the window; the site opened there fills the new one; a chosen window shows its page; closing the shown one shows the other. */
    @Test
    public void anAddedWindowKeepsTheOthersAndAChosenWindowShowsItsPage() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        device.tap("iv_add");
        assertTrue(device.current() instanceof MainActivity);
        device.tap("淘宝");
        f = ((BrowserAcitivity) device.current()).findFragment(BrowserFragment.class);
        assertEquals("http://m.taobao.com/", shadowOf(androidWebView(f.webView)).getLastLoadedUrl());
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        MultiWindowManager windows = MultiWindowManager.getInstance(f.context);
        assertEquals("百度一下", windows.getWindows().get(0).getTitle());
        assertEquals("淘宝", windows.getWindows().get(1).getTitle());
        device.tap("iv_back");
        assertEquals("2", windowCount(f));
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        card(device, 0, R.id.iv_snap).performClick();
        device.settle();
        assertEquals("http://m.baidu.com/", shadowOf(androidWebView(f.webView)).getLastLoadedUrl());
        assertEquals("百度一下", f.tv_search.getText().toString());
        assertEquals("2", windowCount(f));
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        card(device, 1, R.id.iv_snap).performClick();
        device.settle();
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        card(device, 1, R.id.iv_close).performClick();
        device.settle();
        assertEquals(1, windows.getWindows().size());
        assertEquals("百度一下", f.tv_search.getText().toString());
        assertEquals("", windowCount(f));
    }

    @Test
    public void addingAWindowAfterASwitchGoesHomeForItsPage() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        card(device, 0, R.id.iv_snap).performClick();
        device.settle();
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        device.tap("iv_add");
        assertTrue(device.current() instanceof MainActivity);
        assertEquals(1, MultiWindowManager.getInstance(f.context).getWindows().size());
    }

    /** The task page's commands: copy puts the address on the clipboard, open page opens it signed for the user. */
    @Test
    public void pageCommandsCopyAndOpenASignedPage() throws Exception {
        Device device = Device.launch();
        Map<String, String> m = new HashMap<>();
        m.put("mobile", "13800000002");
        ApiService.getApi().requestVerifyCode(m).toBlocking().first();
        m.put("verifycode", StandInServer.startAsProxy().verifyCodeFor("13800000002"));
        AppPrefs prefs = AppPrefs.getInstance(device.current());
        prefs.setUser(ApiService.getApi().bindMobile(m).toBlocking().first().getData());
        device.tap("任务");
        MainActivity main = (MainActivity) device.current();
        JsBridge bridge = (JsBridge) shadowOf(androidWebView(main.findFragment(QuestFragment.class).getView())).getJavascriptInterface("nativeHandler");
        bridge.nativeCmd("{\"cmd\":104,\"data\":\"{\\\"type\\\":\\\"copy\\\",\\\"url\\\":\\\"http://browser.example/share/\\\"}\"}");
        device.settle();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://browser.example/share/", clip.getPrimaryClip().getItemAt(0).getText().toString());
        bridge.nativeCmd("{\"cmd\":400,\"data\":\"{\\\"type\\\":0,\\\"url\\\":\\\"http://browser.example/share/\\\"}\"}");
        device.settle();
        String loaded = shadowOf(androidWebView(((Fragment) main.getTopFragment()).getView())).getLastLoadedUrl();
        String t = Uri.parse(loaded).getQueryParameter("t");
        assertEquals("http://browser.example/share/?t=" + t + "&s=" + DeviceInfo.md5(t + prefs.getToken() + prefs.getUser().getUidString())
                + "&k=" + prefs.getToken(), loaded);
    }

    @Test
    public void atTenWindowsTheAddButtonIsGreyed() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = openSite(device);
        MultiWindowManager windows = MultiWindowManager.getInstance(f.context);
        for (int i = 0; i < 9; i++) {
            windows.resetCurrentIndex();
            windows.showMultiWindow(null, "页" + i, "http://m.example/" + i, null);
        }
        windows.resetCurrentIndex();
        f.mBottomBar.getItem(BrowserFragment.TAB_WINDOW).performClick();
        device.settle();
        assertEquals(10, windows.getWindows().size());
        assertNotNull(((ImageView) device.find("iv_add")).getColorFilter());
    }
}
