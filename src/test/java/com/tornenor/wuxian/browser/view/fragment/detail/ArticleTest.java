package com.tornenor.wuxian.browser.view.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.pictureviewer.view.activity.ImagePagerActivity;
import com.tornenor.wuxian.browser.Device;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.JsBridge;
import com.tornenor.wuxian.browser.shadows.ShadowWebEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The article screen, opened by tapping an article in Home's news list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** Taps the article whose source line reads source, returns its screen once the body has loaded. */
    public static ContentFragment open(Device device, String source) throws Exception {
        device.tap(source);
        return loaded(device);
    }

    public static ContentFragment loaded(Device device) throws Exception {
        return find(((FragmentActivity) device.current()).getSupportFragmentManager().getFragments());
    }

    /** Opens the three-picture article a1002 from the related list of the first one; its script taps picture url. */
    public static void tapPicture(Device device, String url) throws Exception {
        open(device, "新闻速递").recommendList.performItemClick(null, 0, 0);
        device.settle();
        ContentFragment f = loaded(device);
        ShadowWebEngine.callScript(systemWebView(f.webView), "nativeHandler.openImage(" + url + ")");
        device.settle();
    }

    /** The article screen on top (the last one started). */
    public static ContentFragment find(List<Fragment> fragments) {
        ContentFragment top = null;
        for (Fragment f : fragments) {
            if (f instanceof ContentFragment && !f.isHidden()) top = (ContentFragment) f;
            ContentFragment c = find(f.getChildFragmentManager().getFragments());
            if (c != null) top = c;
        }
        return top;
    }

    public static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void bodyShowsAndTappingAnImageOpensTheViewerAtIt() throws Exception {
        Device device = Device.launch();
        // the three-picture article a1002, from the related list of the first one
        open(device, "新闻速递").recommendList.performItemClick(null, 0, 0);
        device.settle();
        ContentFragment f = loaded(device);
        ShadowWebView web = shadowOf(systemWebView(f.webView));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("5500毫安时"));
        assertTrue(web.getLastLoadedUrl().contains("nativeHandler.openImage"));
        assertEquals(View.VISIBLE, f.headerView.getVisibility());
        // the script's tap on the second image
        ShadowWebEngine.callScript(systemWebView(f.webView), "nativeHandler.openImage(" + f.article.getWebp_detail_image_list().get(1).getUrl_list().get(0).getUrl() + ")");
        device.settle();
        ImagePagerActivity viewer = (ImagePagerActivity) device.current();
        assertEquals(3, viewer.getIntent().getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).size());
        assertEquals(1, viewer.getIntent().getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));
        assertEquals("2/3", ((TextView) device.find("indicator")).getText().toString());
    }

    @Test
    public void relatedArticlesAndCommentsShowBelowAndARelatedOneOpens() throws Exception {
        Device device = Device.launch();
        ContentFragment f = open(device, "新闻速递");
        assertTrue(f.recommendAdapter.getCount() > 0);
        assertTrue(f.commentAdapter.getCount() > 0);
        String title = ((ArticleBean) f.recommendAdapter.getItem(0)).getTitle();
        f.recommendList.performItemClick(null, 0, 0);
        device.settle();
        ContentFragment next = find(((FragmentActivity) device.current()).getSupportFragmentManager().getFragments());
        assertEquals(title, next.article.getTitle());
    }

    @Test
    public void emptyCommentIsRefusedAndAWrittenOneIsListed() throws Exception {
        Device device = Device.launch();
        login(device);
        ContentFragment f = open(device, "新闻速递");
        f.et_write_comment.setText("   ");
        f.et_write_comment.onEditorAction(0);
        device.settle();
        assertEquals(f.getString(com.tornenor.wuxian.browser.R.string.comment_size_err), ShadowToast.getTextOfLatestToast());
        int before = f.commentAdapter.getCount();
        f.et_write_comment.setText("说得好");
        f.et_write_comment.onEditorAction(0);
        device.settle();
        assertEquals(ShadowToast.getTextOfLatestToast(), before + 1, f.commentAdapter.getCount());
        assertEquals("说得好", f.commentAdapter.getItem(0).getContent());
    }

    /** Logs in by phone code through the app's API, as the login screen does. */
    static void login(Device device) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("mobile", "13800000001");
        ApiService.getApi().requestVerifyCode(m).toBlocking().first();
        m.put("verifycode", StandInServer.startAsProxy().verifyCodeFor("13800000001"));
        AppPrefs.getInstance(device.current()).setUser(ApiService.getApi().bindMobile(m).toBlocking().first().getData());
    }

    static final List<ShareParams> shared = new ArrayList<>();

    @Subscriber(tag = "MainActivity.SHARE_TAG")
    private void onShare(ShareParams p) {
        shared.add(p);
    }

    @Test
    public void shareButtonsPostTheArticle() throws Exception {
        Device device = Device.launch();
        EventBus.getDefault().register(this);
        ContentFragment f = open(device, "新闻速递");
        device.tap("sdv_share");
        f.wechatShareText.performClick();
        device.settle();
        assertEquals(2, shared.size());
        assertEquals("【新闻速递】多地发布寒潮预警 气温将下降8至12℃", shared.get(1).getTitle());
        // the share address, up to its time stamp and signature
        String url = AppPrefs.getInstance(f.context).buildShareUrl("http://news.example/a/a1001.html");
        assertEquals(url.substring(0, url.indexOf("&t=")), shared.get(1).getUrl().substring(0, url.indexOf("&t=")));
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, shared.get(1).getPlatform());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfComments() throws Exception {
        Device device = Device.launch();
        login(device);
        for (int i = 0; i < 11; i++) {
            ApiService.getApi().postComment("a1001", "第" + i + "条").toBlocking().first();
            device.idle(100);
        }
        ContentFragment f = open(device, "新闻速递");
        assertEquals(10, f.commentAdapter.getCount());
        f.recyclerView_comment.getRecyclerView().scrollToPosition(f.commentAdapter.getItemCount() - 1);
        device.settle();
        assertEquals(13, f.commentAdapter.getCount());
    }

    @Test
    public void exposureAfterAnAdAndFifteenSecondsAndTimeOnPageReachTheServer() throws Exception {
        Device device = Device.launch();
        List<String> exposures = StandInServer.startAsProxy().exposures();
        ContentFragment f = open(device, "新闻速递");
        device.idle(16000);
        assertEquals(exposures, StandInServer.startAsProxy().exposures());
        new ContentAdListener(f).onAdLoaded(null);
        device.settle();
        assertTrue(StandInServer.startAsProxy().exposures().get(exposures.size()).contains("\"a1001\""));
        // the time on page, as onStop posts it
        Map<String, String> none = new HashMap<>();
        none.put("duration", "0");
        long before = ApiService.getApi().reportDuration(none).toBlocking().first().getData().getDuration();
        EventBus.getDefault().post(new WebPageEvent(5, "20"), "WebPageFragment.WEBPAGE_TAG");
        device.settle();
        // (Device starts an InitService for every startService, and each one reports)
        assertTrue(ApiService.getApi().reportDuration(none).toBlocking().first().getData().getDuration() >= before + 20);
    }
}
