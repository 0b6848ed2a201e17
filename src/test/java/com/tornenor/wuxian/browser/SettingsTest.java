package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tornenor.wuxian.browser.view.fragment.detail.ConvertFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.FeedBackFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.RecordConvertFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.SettingCenterFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WebFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Settings, feedback, points exchange and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.startAsProxy();
    }

    @Before
    public void freshProcess() throws Exception {
        MineTest.fresh();
    }

    static Device settings() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        device.tap("设置");
        assertTrue(MineTest.top(device) instanceof SettingCenterFragment);
        return device;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void imageLoadingChoiceIsStoredAndShown() throws Exception {
        Device device = settings();
        device.tap("rl_check_wifi");
        ListView choices = dialog().getListView();
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        device.settle();
        assertEquals(2, MineTest.prefs().getNetworking());
        assertEquals(choices.getAdapter().getItem(2).toString(), ((TextView) device.find("tv_sel_networking")).getText().toString());
    }

    @Test
    public void pushSwitchIsStoredWhenThePushServiceAnswers() throws Exception {
        Device device = settings();
        boolean on = MineTest.prefs().isNotificationOn();
        device.tap("sw_check_push");
        MineTest.until(device, () -> MineTest.prefs().isNotificationOn() != on);
        assertEquals(!on, ((CompoundButton) device.find("sw_check_push")).isChecked());
    }

    @Test
    public void cacheIsClearedAfterConfirming() throws Exception {
        Device device = settings();
        device.tap("rl_clear_cache");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        MineTest.until(device, () -> RuntimeString.of(R.string.cache_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutPageIsTheShippedAsset() throws Exception {
        Device device = settings();
        device.tap("rl_about_us");
        assertTrue(MineTest.top(device) instanceof WebFragment);
        // the page stays behind the loading view: the host's WebView never reports the page finished
        MineTest.until(device, () -> loaded(device.current().getWindow().getDecorView(), "file:///android_asset/about.html"));
        device.current().getAssets().open("about.html").close();
    }

    /** Mine's list item 意见反馈 (a tall screen shows it without scrolling). */
    static Device feedback() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        device.tap("说说你的建议");
        assertTrue(MineTest.top(device) instanceof FeedBackFragment);
        return device;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void feedbackIsSentToTheServer() throws Exception {
        Device device = feedback();
        int before = server.feedbacks().size();
        ProfileTest.type(device, "et_enter_msg", "首页打开有点慢");
        device.tap("tv_submit");
        MineTest.until(device, () -> server.feedbacks().size() == before + 1);
        assertTrue(server.feedbacks().get(before).contains("首页打开有点慢"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void feedbackOfFiveCharactersIsRefused() throws Exception {
        Device device = feedback();
        int before = server.feedbacks().size();
        ProfileTest.type(device, "et_enter_msg", "hello");
        device.tap("tv_submit");
        assertEquals(RuntimeString.of(R.string.feedback_content_size_error), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.feedbacks().size());
    }

    @Test
    public void beansAreExchangedAndTheRecordListed() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        org.simple.eventbus.EventBus.getDefault().post(MineTest.code(1), com.tornenor.wuxian.browser.view.fragment.MineFragment.LOGIN_TAG);
        device.settle();
        MineTest.tapItem(device, "gv_mine_feature", "兑换");
        assertTrue(MineTest.top(device) instanceof ConvertFragment);
        MineTest.tapItem(device, "gv_channel_category", RuntimeString.of(R.string.convert_way_weixin));
        MineTest.tapItem(device, "gv_exchange_category", "1元");
        device.tap("tv_fast_convert");
        MineTest.until(device, () -> RuntimeString.of(R.string.convert_success).equals(ShadowToast.getTextOfLatestToast()));
        device.tap("ll_record_convert_btn");
        assertTrue(MineTest.top(device) instanceof RecordConvertFragment);
        device.find("审核中");
    }

    /** The text-size row (hidden by the code) stores its choice, and ProfileEvent 13 makes the news lists load more. */
    @Test
    public void textSizeIsStoredAndTheNewsListsLoadMore() throws Exception {
        Device device = settings();
        int loads = moreLoads();
        device.current().findViewById(R.id.rl_text_size).performClick();
        ListView choices = dialog().getListView();
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        device.settle();
        assertEquals(2, MineTest.prefs().getTextSize());
        assertEquals("大", ((TextView) device.current().findViewById(R.id.tv_select_text_size)).getText().toString());
        MineTest.until(device, () -> moreLoads() > loads);
    }

    /** Loads of more articles, as the lists report them to the analytics stand-in. */
    static int moreLoads() {
        int n = 0;
        for (String e : com.umeng.analytics.MobclickAgent.getRecordedEvents()) {
            if (e.startsWith("home_more") || e.startsWith("video_more")) n++;
        }
        return n;
    }

    /** At start a newer build on the server shows the update dialog; its download goes to the download manager. */
    @Test
    public void aNewerVersionOffersItsDownloadAtStart() throws Exception {
        String apk = "http://dl.service.example/apk/browser-2.3.0.apk";
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 229;
        Device device = Device.launch();
        MineTest.until(device, () -> dialog() != null);
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("新增天气预报"));
        assertTrue(!MineTest.prefs().isCheckDue());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MineTest.until(device, () -> h.i.a.f.i_2.k().get(apk) != null && h.i.a.f.i_2.k().get(apk).status == h.i.a.j.f_2.FINISH);
    }

    @Test
    public void theSameVersionShowsNothing() throws Exception {
        Device device = Device.launch();
        MineTest.until(device, () -> !MineTest.prefs().isCheckDue());
        assertNull(ShadowDialog.getLatestDialog());
    }

    static boolean loaded(android.view.View v, String url) {
        if (v instanceof android.webkit.WebView) return url.equals(shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (loaded(((android.view.ViewGroup) v).getChildAt(i), url)) return true;
            }
        }
        return false;
    }

    static class RuntimeString {
        static String of(int id) {
            return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
        }
    }
}
