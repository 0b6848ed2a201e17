package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.wuxian.browser.view.fragment.MineFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.ModiftNickNameFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.PersonalInfoFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.PhoneBindingFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import server.StandInServer;

/** Issue 14: the profile screen and its bindings, signed in with QQ. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.startAsProxy();
    }

    @Before
    public void freshProcess() throws Exception {
        MineTest.fresh();
    }

    static Device profile() throws Exception {
        Device device = Device.launch();
        device.tap("我的");
        EventBus.getDefault().post(MineTest.code(2), MineFragment.LOGIN_TAG);
        device.settle();
        ((MainActivity) device.current()).start(PersonalInfoFragment.newInstance());
        device.settle();
        return device;
    }

    static void type(Device device, String id, String text) throws Exception {
        ((EditText) device.find(id)).setText(text);
        device.settle();
    }

    static String text(Device device, String id) throws Exception {
        return ((TextView) device.find(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void phoneIsBoundWithTheCodeTheServerSent() throws Exception {
        Device device = profile();
        device.tap("rl_binding_phone");
        assertTrue(MineTest.top(device) instanceof PhoneBindingFragment);
        type(device, "et_mobile", "13800138000");
        device.tap("tv_get_code");
        assertFalse(device.find("tv_get_code").isEnabled());
        String code = server.verifyCodeFor("13800138000");
        type(device, "et_verify_code", code);
        device.tap("tv_save");
        assertTrue(MineTest.top(device) instanceof PersonalInfoFragment);
        assertEquals("13800138000", MineTest.prefs().getUser().getMobile());
    }

    @Test
    public void phoneRulesRefuseABadNumberAndAShortCode() throws Exception {
        Device device = profile();
        device.tap("rl_binding_phone");
        type(device, "et_mobile", "12800138000");
        device.tap("tv_get_code");
        assertEquals(string(R.string.input_right_phone_number), ShadowToast.getTextOfLatestToast());
        assertTrue(device.find("tv_get_code").isEnabled());

        type(device, "et_mobile", "13900139000");
        device.tap("tv_get_code");
        type(device, "et_verify_code", server.verifyCodeFor("13900139000").substring(0, 3));
        device.tap("tv_save");
        assertTrue(MineTest.top(device) instanceof PhoneBindingFragment);
    }

    @Test
    public void nicknameIsSavedToTheServerAndShown() throws Exception {
        Device device = profile();
        device.tap("rl_nick_name");
        assertTrue(MineTest.top(device) instanceof ModiftNickNameFragment);
        type(device, "et_nickname", "星河读者");
        device.tap("tv_toolbar_save");
        MineTest.until(device, () -> MineTest.top(device) instanceof PersonalInfoFragment);
        assertEquals("星河读者", text(device, "tv_nickname"));
        assertEquals("星河读者", MineTest.prefs().getUser().getNickname());
    }

    @Test
    public void nicknameOfOneCharacterOrNoneIsRefused() throws Exception {
        Device device = profile();
        device.tap("rl_nick_name");
        for (String name : new String[]{"星", ""}) {
            int toasts = ShadowToast.shownToastCount();
            type(device, "et_nickname", name);
            device.tap("tv_toolbar_save");
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(string(R.string.enter_nick_name), ShadowToast.getTextOfLatestToast());
            assertTrue(MineTest.top(device) instanceof ModiftNickNameFragment);
        }
    }

    @Test
    public void wechatIsBoundWithTheRealName() throws Exception {
        Device device = profile();
        device.tap("rl_binding_wechat");
        device.tap("rl_go_auth");
        type(device, "et_real_name", "张三");
        device.tap("tv_save_and_back");
        assertTrue(MineTest.top(device) instanceof PersonalInfoFragment);
        assertFalse(text(device, "tv_wechat_name").equals(string(R.string.not_binding)));
    }

    @Test
    public void alipayIsBoundWithAccountAndName() throws Exception {
        Device device = profile();
        device.tap("rl_binding_alipay");
        type(device, "et_alipay_account", "zhangsan@example.com");
        type(device, "et_real_name", "张三");
        device.tap("tv_save_and_back");
        assertTrue(MineTest.top(device) instanceof PersonalInfoFragment);
        assertEquals("张三", text(device, "tv_alipay_name"));
    }
}
