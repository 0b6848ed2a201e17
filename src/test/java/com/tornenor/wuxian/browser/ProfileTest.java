package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The profile screen and its bindings, signed in with QQ. */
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
    public void genderIsSavedToTheServerAndShown() throws Exception {
        Device device = profile();
        device.tap("rl_gender");
        device.tap(string(R.string.gender_female));
        MineTest.until(device, () -> MineTest.prefs().getUser().getGender() == 2);
        assertEquals(string(R.string.gender_female), text(device, "tv_gender"));
    }

    /** The gallery and the crop screen are played by the test, as a device's apps would answer. */
    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        Device device = profile();
        android.app.Activity main = device.current();
        device.tap("rl_icon");
        device.answerPermissions(true);
        device.find("ll_album").performClick();

        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        java.io.File picture = java.io.File.createTempFile("picked", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));

        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File cropped = new java.io.File(new java.net.URI(output.toString()));
        cropped.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            android.graphics.Bitmap.createScaledBitmap(bitmap, 200, 200, false).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().setData(output));
        String before = MineTest.prefs().getUser().getAvatar();
        MineTest.until(device, () -> !String.valueOf(before).equals(MineTest.prefs().getUser().getAvatar()));
        assertTrue(MineTest.prefs().getUser().getAvatar().contains("avatars/"));
    }

    @Test
    public void wechatIsBoundWithTheRealName() throws Exception {
        Device device = profile();
        device.tap("rl_binding_wechat");
        device.tap("rl_go_auth");
        type(device, "et_real_name", "张三");
        device.tap("tv_save_and_back");
        assertTrue(MineTest.top(device) instanceof PersonalInfoFragment);
        assertEquals("张三", text(device, "tv_wechat_name"));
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
