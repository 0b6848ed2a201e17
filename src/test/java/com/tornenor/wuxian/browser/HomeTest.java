package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talreren.qrcodelib.ScanIntentKeys;
import com.tornenor.wuxian.browser.db.HistoryDao;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.fragment.HomeFragment;
import com.tornenor.wuxian.browser.view.widget.BottomBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import server.StandInServer;

/** The Home tab: header, site grid, recommended sites, floating box, collapsing header. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    static String openedUrl(Device device) {
        Activity top = device.current();
        assertTrue(top instanceof BrowserAcitivity);
        return top.getIntent().getStringExtra("url");
    }

    @Test
    public void aSiteFromTheGridOpensInTheBrowser() throws Exception {
        Device device = Device.launch();
        device.tap("软件");
        assertEquals("http://market.example/app/list/catesoft", openedUrl(device));
    }

    @Test
    public void aRecommendedSiteAndTheFloatingBoxOpenInTheBrowser() throws Exception {
        Device device = Device.launch();
        device.tap("百度");
        assertEquals("http://m.baidu.com/", openedUrl(device));
        device.current().finish();
        device.settle();
        device.tap("sdv_floating_box");
        assertEquals("http://tasks.example/task/task?app=br&platform=android", openedUrl(device));
    }

    /** The scanner's result comes back to MainActivity on request 12: an address opens, other text is searched. */
    @Test
    public void aScannedAddressOpensAndScannedWordsAreSearched() throws Exception {
        Device device = Device.launch();
        MainActivity main = (MainActivity) device.current();
        device.tap("ll_search_qr");
        assertEquals(main, device.current());
        shadowOf(main).callOnActivityResult(HomeFragment.REQUEST_CODE_QR_SCAN, Activity.RESULT_OK,
                new Intent().putExtra(ScanIntentKeys.scanResultKey, "news.example.com/today"));
        device.settle();
        assertEquals("http://news.example.com/today", openedUrl(device));
        device.current().finish();
        device.settle();
        shadowOf(main).callOnActivityResult(HomeFragment.REQUEST_CODE_QR_SCAN, Activity.RESULT_OK,
                new Intent().putExtra(ScanIntentKeys.scanResultKey, "天气预报"));
        device.settle();
        assertEquals(AppPrefs.getInstance(main).getSearchEngine().getUrl().replace("{keyword}", "天气预报"), openedUrl(device));
    }

    /** Scrolling the list up collapses the header (the news pager opens); HomePageEvent 1 opens the header again. */
    @Test
    public void theHeaderCollapsesOnScrollAndEventOneExpandsIt() throws Exception {
        Device device = Device.launch();
        View header = device.find("header_layout");
        ViewGroup coordinator = (ViewGroup) header.getParent();
        RecyclerView rv = firstRecycler(device.find("viewPager"));
        rv.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        rv.dispatchNestedPreScroll(0, 4000, new int[2], null);
        rv.stopNestedScroll();
        long t = SystemClock.uptimeMillis();
        coordinator.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        device.settle();
        int collapsed = -(header.getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding)
                + header.getResources().getDimensionPixelOffset(R.dimen.height_bannerbar));
        assertEquals(collapsed, (int) header.getTranslationY());
        assertEquals(0, AppPrefs.getInstance(device.current()).getTabIndex());
        EventBus.getDefault().post(new HomePageEvent(1));
        device.settle();
        assertEquals(0, (int) header.getTranslationY());
        assertEquals(1, AppPrefs.getInstance(device.current()).getTabIndex());
    }

    /** HomePageEvent 16 selects the tab of the category it names. */
    @Test
    public void eventSixteenSelectsTheNamedCategory() throws Exception {
        Device device = Device.launch();
        EventBus.getDefault().post(new HomePageEvent(16, "tech"));
        device.settle();
        TabLayout tabs = (TabLayout) device.find("tab");
        assertEquals("科技", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    /** The browser's Home button posts HomePageEvent 11: the main screen comes back on its Home tab (here from 我的 → 历史). */
    @Test
    public void theBrowsersHomeButtonBringsBackTheHomeTab() throws Exception {
        new HistoryDao(RuntimeEnvironment.getApplication()).insertHistory(0, "京东", "", "http://m.jd.com/", "h1");
        Device device = Device.launch();
        device.tap("我的");
        MineTest.tapItem(device, "gv_mine_category", "历史");
        device.tap("京东");
        assertEquals("http://m.jd.com/", openedUrl(device));
        // the page is still loading (no WebView engine here), so the bar is found under its loading cover
        ((BottomBar) device.current().findViewById(R.id.bottomBar)).getItem(4).performClick();
        device.settle();
        assertTrue(device.current() instanceof MainActivity);
        assertEquals(0, ((BottomBar) device.find("bottomBar")).getCurrentItemPosition());
        device.find("header_layout");
    }

    /** The list of the page on screen. */
    static RecyclerView firstRecycler(View v) {
        if (v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
