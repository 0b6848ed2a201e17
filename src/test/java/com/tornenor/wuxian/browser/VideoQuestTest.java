package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.StatusBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.shadows.ShadowWebEngine;
import com.tornenor.wuxian.browser.view.fragment.MineFragment;
import com.tornenor.wuxian.browser.view.fragment.QuestFragment;
import com.tornenor.wuxian.browser.view.fragment.VideoFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.ContentFragment;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;

import server.StandInServer;

/** The Video and Quest tabs. */
@RunWith(RobolectricTestRunner.class)
public class VideoQuestTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    @Test
    public void videoTabShowsTheStoredCategoriesAsTabs() throws Exception {
        Device device = Device.launch();
        device.tap("视频");
        TabLayout tabs = (TabLayout) device.find("tab");
        assertEquals(AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getVideoCategories().size(), tabs.getTabCount());
        device.find("nice_video_player");
        // each category the app asks for lists videos
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            device.settle();
        }
        List<Fragment> pages = ((MainActivity) device.current()).findFragment(VideoFragment.class).getChildFragmentManager().getFragments();
        assertEquals(tabs.getTabCount(), pages.size());
        for (Fragment page : pages) {
            EasyRecyclerView list = page.getView().findViewById(R.id.recyclerView);
            assertTrue(((RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount() > 0);
        }
    }

    @Test
    public void aVideoPlaysInlineOneAtATime() throws Exception {
        Device device = Device.launch();
        device.tap("视频");
        NiceVideoPlayer player = (NiceVideoPlayer) device.find("nice_video_player");
        ((View) field(player.getController(), "mCenterStart")).performClick();
        device.settle();
        assertSame(player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        // the host plays the served file for the length its header gives: the first 音乐 video is 4:02
        assertTrue(player.isPlaying());
        assertEquals(242000, player.getDuration());
        long playedTo = player.getCurrentPosition();
        device.idle(1000);
        assertTrue(player.getCurrentPosition() > playedTo);
        player.pause();
        playedTo = player.getCurrentPosition();
        device.idle(1000);
        assertEquals(playedTo, player.getCurrentPosition());
        player.restart();
        player.seekTo(241000);
        device.idle(2000);
        assertTrue(player.isCompleted());
        device.tap("首页");
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
    }

    @Test
    public void tappingAVideoRowOpensTheArticle() throws Exception {
        Device device = Device.launch();
        device.tap("视频");
        device.tap("tv_comment");
        assertTrue(((MainActivity) device.current()).getTopFragment() instanceof ContentFragment);
        // the article's own player is shown and plays the video
        NiceVideoPlayer player = ((ContentFragment) ((MainActivity) device.current()).getTopFragment()).getView().findViewById(R.id.nice_video_player);
        assertTrue(player.isShown());
        assertTrue(player.isPlaying());
    }

    @Test
    public void homePageEvent18SelectsTheFirstVideoCategory() throws Exception {
        Device device = Device.launch();
        device.tap("视频");
        TabLayout tabs = (TabLayout) device.find("tab");
        tabs.getTabAt(2).select();
        EventBus.getDefault().post(new HomePageEvent(18));
        device.settle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void questTabLoadsTheSignedTaskPageAndReloadsWhenReselectedOrOnSignIn() throws Exception {
        Device device = Device.launch();
        device.tap("任务");
        WebView web = StartTest.webView(((MainActivity) device.current()).findFragment(QuestFragment.class).getView());
        String first = shadowOf(web).getLastLoadedUrl();
        assertTrue(first, first.startsWith("http://tasks.example/task/task?app=br&platform=android"));
        assertEquals("任务中心", web.getTitle());
        web.loadUrl("about:blank");
        device.tap("任务");
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        web.loadUrl("about:blank");
        StatusBean signIn = new StatusBean();
        signIn.setCode(10);
        EventBus.getDefault().post(signIn, "MineFragment.LOGIN_TAG");
        device.settle();
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void questPageCommandSwitchesTheTab() throws Exception {
        Device device = Device.launch();
        device.tap("任务");
        MainActivity main = (MainActivity) device.current();
        WebView web = StartTest.webView(main.findFragment(QuestFragment.class).getView());
        ShadowWebEngine.callScript(web, "nativeHandler.nativeCmd({\"cmd\":400,\"data\":\"{\\\"type\\\":1,\\\"tab\\\":\\\"3\\\"}\"})");
        device.settle();
        assertTrue(main.findFragment(MineFragment.class).isSupportVisible());
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
