package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tornenor.wuxian.browser.model.http.response.bean.WebSearchBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The search screen from Home's search box and the browser's address bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String BAIDU = "https://m.baidu.com/from=BAIDU_FROM_ID/s?word=";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** Each test starts with fresh settings (AppPrefs keeps them in a singleton). */
    @Before
    public void freshSettings() throws Exception {
        Field instance = AppPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Taps the row of a list or grid that shows the text, as a touch on it would. */
    static void tapItem(Device device, String list, String text) throws Exception {
        AdapterView<?> items = (AdapterView<?>) device.find(list);
        for (int i = 0; i < 50; i++) {
            for (int c = 0; c < items.getChildCount(); c++) {
                View row = items.getChildAt(c);
                TextView shown = row instanceof TextView ? (TextView) row : textIn(row, text);
                if (shown != null && text.contentEquals(shown.getText())) {
                    int position = items.getPositionForView(row);
                    items.performItemClick(row, position, items.getItemIdAtPosition(position));
                    device.settle();
                    return;
                }
            }
            device.idle(100);
        }
        throw new IllegalArgumentException("no row " + text + " in " + list);
    }

    private static TextView textIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textIn(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static Device openSearch() throws Exception {
        Device device = Device.launch();
        device.tap("tv_search");
        device.find("et_search");
        return device;
    }

    private static String loadedUrl(Device device) {
        assertTrue(device.current() instanceof BrowserAcitivity);
        return shadowOf(StartTest.webView(device.current().getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static List<String> history() {
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getSearchHistory(0);
    }

    @Test
    public void theAddressBarOpensSearchWithTheCurrentUrl() throws Exception {
        Device device = openSearch();
        ((EditText) device.find("et_search")).setText("news.example.com/today");
        device.tap("tv_search");
        device.tap("tv_search");
        assertEquals("http://news.example.com/today", ((EditText) device.find("et_search")).getText().toString());
    }

    @Test
    public void tappingAHotWordFromTheServerSearchesIt() throws Exception {
        Device device = openSearch();
        tapItem(device, "gv_hot_words", "寒潮预警");
        assertEquals(BAIDU + "寒潮预警", loadedUrl(device));
        assertEquals("寒潮预警", history().get(0));
    }

    @Test
    public void typingShowsSuggestionsAndTappingOneSearchesIt() throws Exception {
        Device device = openSearch();
        ((EditText) device.find("et_search")).setText("春运");
        tapItem(device, "lv_recommend", "春运火车票开售");
        assertEquals(BAIDU + "春运火车票开售", loadedUrl(device));
    }

    @Test
    public void aWordGoesToTheEngineAnAddressOpensDirectly() throws Exception {
        Device device = openSearch();
        ((EditText) device.find("et_search")).setText("news.example.com/today");
        device.tap("tv_search");
        assertEquals("http://news.example.com/today", loadedUrl(device));
        assertEquals("news.example.com/today", history().get(0));
    }

    @Test
    public void anEmptyFieldSearchesNothing() throws Exception {
        Device device = openSearch();
        device.tap("tv_search");
        device.find("et_search");
        assertTrue(history().isEmpty());
    }

    @Test
    public void historyIsShownTappedAgainAndDeleted() throws Exception {
        Device device = Device.launch();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).addSearchHistory(0, "元宵");
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).addSearchHistory(0, "腊八");
        device.tap("tv_search");
        device.find("lv_history");
        // delete one: the row goes, the other stays
        ((View) textIn(device.find("lv_history"), "腊八").getParent()).findViewById(R.id.iv_clear).performClick();
        device.settle();
        assertEquals(1, history().size());
        // tapping a stored word searches it again
        tapItem(device, "lv_history", "元宵");
        assertEquals(BAIDU + "元宵", loadedUrl(device));
        assertEquals("元宵", history().get(0));
    }

    @Test
    public void deletingEveryEntryHidesTheHistory() throws Exception {
        Device device = Device.launch();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).addSearchHistory(0, "元宵");
        device.tap("tv_search");
        View section = device.find("ll_history");
        ((View) textIn(device.find("lv_history"), "元宵").getParent()).findViewById(R.id.iv_clear).performClick();
        device.settle();
        assertFalse(section.isShown());
        assertTrue(history().isEmpty());
    }

    @Test
    public void theChosenEngineIsStoredAndUsedByTheNextSearch() throws Exception {
        Device device = openSearch();
        device.tap("iv_search");
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gv_menu);
        List<WebSearchBean> engines = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getWebSearchList();
        ListAdapter cells = grid.getAdapter();
        assertEquals(engines.size(), cells.getCount());
        View cell = cells.getView(1, null, grid);
        assertEquals("搜狗", ((TextView) cell.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(engines.get(1).getIcon(), ((Map<?, ?>) cells.getItem(1)).get("image"));
        grid.performItemClick(cell, 1, 1);
        device.settle();
        assertEquals("搜狗", AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getSearchEngine().getName());

        ((EditText) device.find("et_search")).setText("天气");
        device.tap("tv_search");
        assertEquals("http://wap.sogou.com/web/sl?bid=SOGOU_BID&keyword=天气", loadedUrl(device));
    }
}
