package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.tornenor.downloadManager.view.fragment.DownloadFragment;
import com.tornenor.wuxian.browser.model.share.StatusBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.fragment.MineFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.LoginFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.MineCategoryListFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.PersonalInfoFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WebFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.SettingCenterFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.WeatherFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import server.StandInServer;

/** The Mine tab and the account. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** Each test starts as a new process would: no subscribers and no preferences left from the test before. */
    @Before
    public void freshProcess() throws Exception {
        fresh();
    }

    static void fresh() throws Exception {
        for (Class<?> c : new Class<?>[]{EventBus.class, AppPrefs.class, com.umeng.socialize.UMShareAPI.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    static AppPrefs prefs() {
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps the item of this grid that shows this text, as a finger on a GridView does. */
    static void tapItem(Device device, String grid, String text) throws Exception {
        for (int wait = 0; wait < 50; wait++) {
            AdapterView<?> g = (AdapterView<?>) device.find(grid);
            for (int i = 0; i < g.getChildCount(); i++) {
                View item = g.getChildAt(i);
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                item.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    int position = g.getPositionForView(item);
                    g.performItemClick(item, position, g.getItemIdAtPosition(position));
                    device.settle();
                    return;
                }
            }
            device.idle(100);
        }
        throw new IllegalArgumentException("no item " + text + " in " + grid);
    }

    static StatusBean code(int code) {
        StatusBean bean = new StatusBean();
        bean.setCode(code);
        return bean;
    }

    /** Lets the app run until the condition holds (up to 5 s of its clock). */
    static void until(Device device, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int wait = 0; wait < 50 && !condition.call(); wait++) {
            device.idle(100);
        }
        assertTrue(condition.call());
    }

    static Object top(Device device) {
        return ((MainActivity) device.current()).getTopFragment();
    }

    @Test
    public void categoryGridOpensFavouritesHistoryAndDownloads() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        tapItem(device, "gv_mine_category", "收藏");
        assertTrue(top(device) instanceof MineCategoryListFragment);
        device.current().onBackPressed();
        device.settle();
        tapItem(device, "gv_mine_category", "下载");
        assertTrue(top(device) instanceof DownloadFragment);
        device.current().onBackPressed();
        device.settle();
        device.tap("设置");
        assertTrue(top(device) instanceof SettingCenterFragment);
    }

    @Test
    public void headerShowsThePromptThenTheUserAndOpensLoginOrProfile() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        assertEquals(ProfileTest.string(R.string.login), ProfileTest.text(device, "tv_mine_name"));
        device.tap("ll_mine_header");
        assertTrue(top(device) instanceof LoginFragment);
        device.current().onBackPressed();
        device.settle();
        EventBus.getDefault().post(code(2), MineFragment.LOGIN_TAG);
        device.settle();
        assertEquals(prefs().getUser().getNickname(), ProfileTest.text(device, "tv_mine_name"));
        device.tap("ll_mine_header");
        assertTrue(top(device) instanceof PersonalInfoFragment);
    }

    @Test
    public void functionGridFromTheServerOpensTheWeather() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        tapItem(device, "gv_mine_function", "天气预报");
        assertTrue(top(device) instanceof WeatherFragment);
    }

    @Test
    public void aSignedInSessionBringsItsUserBackAtStart() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        EventBus.getDefault().post(code(1), MineFragment.LOGIN_TAG);
        device.settle();
        prefs().clearUser();
        assertFalse(prefs().isLoggedIn());

        Device.launch();
        assertNotNull(prefs().getRefreshToken());
        assertTrue(prefs().isLoggedIn());
    }

    @Test
    public void wechatLoginThenLogoutFollowTheServer() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        EventBus.getDefault().post(code(1), MineFragment.LOGIN_TAG);
        device.settle();
        assertTrue(prefs().isLoggedIn());

        EventBus.getDefault().post(code(-1), MineFragment.LOGIN_TAG);
        device.settle();
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void loginScreenSignsInWithPhoneAndPassword() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        ((MainActivity) device.current()).start(LoginFragment.newInstance());
        device.settle();
        device.tap("ll_other_login");
        ProfileTest.type(device, "et_enter_phone_number", "13700137000");
        ProfileTest.type(device, "et_enter_password", "secret1");
        device.tap("tv_login");
        until(device, () -> prefs().isLoggedIn() && !(top(device) instanceof LoginFragment));
    }

    @Test
    public void loginScreenRefusesABadPhoneAndLinksToForgetPassword() throws Exception {
        Device device = Device.launch();
        ((MainActivity) device.current()).start(LoginFragment.newInstance());
        device.settle();
        device.tap("ll_other_login");
        ProfileTest.type(device, "et_enter_phone_number", "1370013700");
        ProfileTest.type(device, "et_enter_password", "secret1");
        device.tap("tv_login");
        assertEquals(ProfileTest.string(R.string.input_right_phone_number), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().isLoggedIn());
        device.tap("tv_forget_pwd");
        assertTrue(top(device) instanceof WebFragment);
    }

    /** The list comes with the start-up config (a tall screen shows it without scrolling). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void listItemsOpenFavouritesSettingsAndTheCommonQuestionsPage() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        device.tap("收藏的文章");
        assertTrue(top(device) instanceof MineCategoryListFragment);
        device.current().onBackPressed();
        device.settle();
        device.tap("系统设置");
        assertTrue(top(device) instanceof SettingCenterFragment);
        device.current().onBackPressed();
        device.settle();
        device.tap("常见问题");
        assertTrue(top(device) instanceof WebFragment);
    }
}
