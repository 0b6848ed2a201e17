package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.wuxian.browser.model.share.TypeBean;
import com.tornenor.wuxian.browser.view.fragment.MineFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.MessageCenterFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.MessageReadFragment;
import com.tornenor.wuxian.browser.view.widget.BottomBarTab;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The message centre, signed in with QQ. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    @Before
    public void freshProcess() throws Exception {
        MineTest.fresh();
    }

    static Device messageCentre() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        EventBus.getDefault().post(MineTest.code(2), MineFragment.LOGIN_TAG);
        device.settle();
        ((MainActivity) device.current()).start(MessageCenterFragment.newInstance());
        device.settle();
        return device;
    }

    /** The list of the shown tab. */
    static RecyclerView list(Device device) throws Exception {
        return (RecyclerView) find(device.current().getWindow().getDecorView(), RecyclerView.class);
    }

    static View find(View v, Class<?> type) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a tab; the pager's smooth scroll runs as a device's frames would run it. */
    static void tab(Device device, String name) throws Exception {
        device.tap(name);
        View pager = find(((android.support.v4.app.Fragment) MineTest.top(device)).getView(), android.support.v4.view.ViewPager.class);
        for (int frame = 0; frame < 30; frame++) {
            pager.computeScroll();
            device.idle(20);
        }
    }

    static final List<TypeBean> badges = new ArrayList<>();

    @Subscriber
    private void badge(TypeBean bean) {
        badges.add(bean);
    }

    @Test
    public void centreShowsRemindersAndItsRedPointIsCleared() throws Exception {
        badges.clear();
        EventBus.getDefault().register(this);
        Device device = messageCentre();
        device.find("通知");
        device.find("公告");
        device.find("私信");
        device.find("签到提醒");
        assertEquals(19, badges.get(badges.size() - 1).getType());
    }

    @Test
    public void mineTabBadgeCountsRedPointsAndOpeningRemindersClearsTheirs() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        EventBus.getDefault().post(MineTest.code(2), MineFragment.LOGIN_TAG);
        device.settle();
        MineTest.prefs().setRedpointTime(0);
        Device again = Device.launch();
        BottomBarTab mine = (BottomBarTab) again.find("我的");
        MineTest.until(again, () -> mine.getUnreadCount() == 5);
        ((MainActivity) again.current()).start(MessageCenterFragment.newInstance());
        again.settle();
        assertEquals(3, mine.getUnreadCount());
    }

    @Test
    public void pullToRefreshReplacesTheReminders() throws Exception {
        Device device = messageCentre();
        device.find("签到提醒");
        int shown = list(device).getAdapter().getItemCount();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) find(device.current().getWindow().getDecorView(), SwipeRefreshLayout.class);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        device.settle();
        device.idle(1000);
        assertEquals(shown, list(device).getAdapter().getItemCount());
        assertEquals(1, shown("签到提醒", device));
    }

    @Test
    public void announcementsAreListed() throws Exception {
        Device device = messageCentre();
        tab(device, "公告");
        device.find("关于乐豆兑换规则调整的公告");
    }

    @Test
    public void aMessageOpensAndIsRead() throws Exception {
        Device device = messageCentre();
        tab(device, "私信");
        device.tap("冬至签到活动开始啦，连续签到7天可领取额外奖励。");
        assertTrue(MineTest.top(device) instanceof MessageReadFragment);
        device.find("活动中心");
    }

    @Test
    public void aReminderIsDeletedAfterConfirming() throws Exception {
        Device device = messageCentre();
        device.find("签到提醒").performLongClick();
        device.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        MineTest.until(device, () -> shown("签到提醒", device) == 0);
        device.find("乐豆到账");
    }

    /** A comment written on an article is listed under Mine → 我的评论, opens its article and is deleted (a tall screen shows the list). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void myCommentsAreListedOpenTheirArticleAndAreDeleted() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        EventBus.getDefault().post(MineTest.code(2), MineFragment.LOGIN_TAG);
        device.settle();
        device.tap("首页");
        device.tap("多地发布寒潮预警 气温将下降8至12℃");
        ProfileTest.type(device, "et_write_comment", "寒潮来了多穿点");
        ((TextView) device.find("et_write_comment")).onEditorAction(0);
        device.settle();
        device.current().onBackPressed();
        device.settle();
        device.tap("我的");
        device.tap("我的评论");
        device.tap("寒潮来了多穿点");
        assertTrue(MineTest.top(device) instanceof com.tornenor.wuxian.browser.view.fragment.detail.ContentFragment);
        device.current().onBackPressed();
        device.settle();
        device.tap("sdv_del");
        device.tap("是");
        MineTest.until(device, () -> shown("寒潮来了多穿点", device) == 0);
    }

    static int shown(String text, Device device) {
        ArrayList<View> out = new ArrayList<>();
        device.current().getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        int shown = 0;
        for (View v : out) if (v.isShown()) shown++;
        return shown;
    }
}
