package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.JsBridge;
import com.tornenor.wuxian.browser.view.fragment.QuestFragment;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.activity.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.StandInServer;

/** Share, push, QR scan and analytics through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    @Test
    public void aVideoRowsShareReachesTheShareBoardAndSucceeds() throws Exception {
        Device device = Device.launch();
        device.tap("视频");
        device.tap("tv_share");
        List<String> shares = UMShareAPI.getRecordedRequests();
        assertTrue(shares.toString(), shares.get(shares.size() - 2).startsWith("board "));
        assertTrue(shares.get(shares.size() - 1), shares.get(shares.size() - 1).startsWith("share wxsession"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPagesShareCommandWithAPlatformSharesDirectly() throws Exception {
        Device device = Device.launch();
        device.tap("任务");
        WebView web = StartTest.webView(((MainActivity) device.current()).findFragment(QuestFragment.class).getView());
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("nativeHandler");
        bridge.nativeCmd("{\"cmd\":104,\"data\":\"{\\\"type\\\":\\\"qq\\\",\\\"title\\\":\\\"任务\\\","
                + "\\\"url\\\":\\\"http://tasks.example/invite\\\"}\"}");
        device.settle();
        List<String> shares = UMShareAPI.getRecordedRequests();
        String last = shares.get(shares.size() - 1);
        assertTrue(last, last.startsWith("share qq") && last.contains("url=http://tasks.example/invite"));
    }

    @Test
    public void pushRegistersItsTokenAndTheSettingSwitchesItOff() throws Exception {
        Device device = Device.launch();
        String token = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getPushToken();
        assertEquals(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getRegistrationId(), token);
        assertFalse(token.isEmpty());
        device.tap("我的");
        device.tap("ll_setting");
        CompoundButton push = (CompoundButton) device.find("sw_check_push");
        push.setChecked(false);
        device.settle();
        assertFalse(PushAgent.getInstance(RuntimeEnvironment.getApplication()).isPushEnabled());
        assertFalse(AppPrefs.getInstance(RuntimeEnvironment.getApplication()).isNotificationOn());
    }

    @Test
    public void aNotificationsCustomUrlOpensInTheBrowser() throws Exception {
        Device device = new Device();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("custom", "http://news.example/pushed");
        device.start(intent, null);
        for (int i = 0; i < 20 && !(device.current() instanceof BrowserAcitivity); i++) {
            device.settle();
        }
        BrowserAcitivity browser = (BrowserAcitivity) device.current();
        assertEquals("http://news.example/pushed", browser.getIntent().getStringExtra("url"));
    }

    @Test
    public void scanningAQrCodeOpensItsUrl() throws Exception {
        CaptureActivity.pointCameraAt(qrPicture("http://www.example.com/qr"));
        Device device = Device.launch();
        device.tap("ll_search_qr");
        device.answerPermissions(true);
        BrowserAcitivity browser = (BrowserAcitivity) device.current();
        assertEquals("http://www.example.com/qr", browser.getIntent().getStringExtra("url"));
        assertTrue(MobclickAgent.getRecordedEvents().contains("home_qr"));
    }

    @Test
    public void scanningTextSearchesIt() throws Exception {
        CaptureActivity.pointCameraAt(qrPicture("weather"));
        Device device = Device.launch();
        device.tap("ll_search_qr");
        device.answerPermissions(true);
        BrowserAcitivity browser = (BrowserAcitivity) device.current();
        assertTrue(browser.getIntent().getStringExtra("url"), browser.getIntent().getStringExtra("url").endsWith("s?word=weather"));
    }

    @Test
    public void scanningNothingOpensNothing() throws Exception {
        CaptureActivity.pointCameraAt(null);
        Device device = Device.launch();
        device.tap("ll_search_qr");
        device.answerPermissions(true);
        assertTrue(device.current() instanceof MainActivity);
    }

    /** The user refuses the camera: the scanner does not start. */
    @Test
    public void aDeniedCameraStartsNoScanner() throws Exception {
        CaptureActivity.pointCameraAt(qrPicture("http://www.example.com/qr"));
        Device device = Device.launch();
        device.tap("ll_search_qr");
        device.answerPermissions(false);
        // the camera sees a url: a scanner would have opened it
        assertTrue(device.current() instanceof MainActivity);
    }

    @Test
    public void choosingAVideoCategoryIsRecorded() throws Exception {
        Device device = Device.launch();
        device.tap("视频");
        device.tap("影视");
        assertTrue(MobclickAgent.getRecordedEvents().toString(),
                MobclickAgent.getRecordedEvents().contains("video_category {label=影视}"));
    }

    private static String qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
