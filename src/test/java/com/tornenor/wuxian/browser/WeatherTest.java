package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talreren.weatherlib.bean.WeatherInfoBean;
import com.talreren.weatherlib.view.ChartView;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.fragment.detail.CityListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;

/** Weather at start (also with no city stored), the weather screen, refresh, city choice and share. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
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

    private static AppPrefs prefs() {
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A city of null: a fresh install, for which the server answers its default city (上海). */
    private static Device launchIn(String city) throws Exception {
        if (city != null) prefs().setCity(city);
        Device device = Device.launch();
        MineTest.until(device, () -> (city == null ? "上海" : city).equals(text(device, "tv_province")));
        return device;
    }

    private static String text(Device device, String id) throws Exception {
        return ((TextView) device.find(id)).getText().toString();
    }

    private static Device openWeather(String city) throws Exception {
        Device device = launchIn(city);
        device.tap("ll_weather");
        device.find("v_weather");
        return device;
    }

    @Test
    public void aFreshInstallShowsTheWeatherOfTheServersCityOnHome() throws Exception {
        Device device = launchIn(null);
        assertEquals("9", text(device, "tv_temper"));
        // today's day part before 18:00, its night part from then on
        assertEquals(new java.util.Date().getHours() < 18 ? "阴" : "小雨", text(device, "tv_weather"));
        assertEquals("上海", prefs().getWeatherInfo().getCity());
    }

    @Test
    public void theWeatherScreenDrawsTodayAndTheChart() throws Exception {
        Device device = openWeather("北京");
        assertEquals("2", text(device, "tv_temper"));
        assertEquals("-7℃/3℃", text(device, "tv_temper_small"));
        assertEquals("北京", text(device, "tv_pos"));
        // the animated background renders in a thread of its own, sized like the view
        View background = device.find("backgroundView");
        Object thread = field(background, "renderThread");
        assertTrue(((Thread) thread).isAlive());
        Object scene = field(thread, "scene");
        assertEquals(background.getWidth(), scene.getClass().getMethod("getWidth").invoke(scene));
        // the chart draws the days
        View chart = device.find("chartView");
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        assertTrue(painted(bitmap));
    }

    @Test
    public void refreshReloadsAndRebindsTheScreen() throws Exception {
        Device device = openWeather(null);
        // stale data, stale screen
        prefs().getWeatherInfo().setWendu("99");
        ((TextView) device.find("tv_temper")).setText("99");
        device.tap("iv_refresh");
        device.find("v_weather");
        for (int i = 0; i < 50 && !"9".equals(text(device, "tv_temper")); i++) device.idle(100);
        assertEquals("9", text(device, "tv_temper"));
        assertEquals("9", prefs().getWeatherInfo().getWendu());
    }

    @Test
    public void choosingACityStoresItAndShowsItsWeather() throws Exception {
        Device device = openWeather(null);
        assertEquals("9", text(device, "tv_temper"));
        device.tap("tv_pos");
        // 北京 is the tenth city, below the first screen
        ((EasyRecyclerView) device.find("recyclerView")).getRecyclerView().scrollToPosition(12);
        device.settle();
        device.tap("北京");
        assertEquals("北京", prefs().getCity());
        for (int i = 0; i < 50 && !"2".equals(text(device, "tv_temper")); i++) device.idle(100);
        assertEquals("2", text(device, "tv_temper"));
        assertEquals("北京", text(device, "tv_pos"));
    }

    /** The city list's sticky headers group neighbours by the pinyin initial of the name. */
    @Test
    public void theCityListIsGroupedByPinyinInitial() throws Exception {
        Device device = openWeather("北京");
        device.tap("tv_pos");
        CityListFragment cities = ((MainActivity) device.current()).findFragment(CityListFragment.class);
        assertEquals("a", cities.getGroupTitle(0));
        assertEquals(cities.getGroupId(0), cities.getGroupId(8));
        assertEquals("b", cities.getGroupTitle(9));
        assertTrue(cities.getGroupId(8) != cities.getGroupId(9));
        assertEquals("", cities.getGroupTitle(-1));
    }

    static ShareParams shared;

    @Subscriber(tag = "MainActivity.SHARE_TAG")
    private void onShare(ShareParams params) {
        shared = params;
    }

    @Test
    public void sharingPostsTheWeather() throws Exception {
        Device device = openWeather("北京");
        EventBus.getDefault().register(this);
        device.tap("iv_share");
        EventBus.getDefault().unregister(this);
        assertNotNull(shared);
        assertTrue(shared.getTitle(), shared.getTitle().startsWith("北京"));
        assertTrue(shared.getTitle(), shared.getTitle().endsWith(",-7℃~3℃"));
    }

    /** The chart puts the highs (and the lows) in the middle third of its band, warmer higher. */
    @Test
    public void theChartScalesHighsAndLowsIntoTheMiddleOfTheirBands() throws Exception {
        String json = "{'yesterday':{'high_1':'高温 10℃','low_1':'低温 0℃'},'forecast':{'weather':["
                + "{'high':'高温 20℃','low':'低温 -3℃'},{'high':'高温 15℃','low':'低温 -6℃'}]}}";
        ChartView chart = new ChartView(RuntimeEnvironment.getApplication());
        chart.setBean(new Gson().fromJson(json, WeatherInfoBean.class));
        Method points = ChartView.class.getDeclaredMethod("computePoints", ArrayList.class, int.class, int.class, boolean.class);
        points.setAccessible(true);
        ArrayList<Integer> x = new ArrayList<>(Arrays.asList(0, 10, 20));
        // highs 10..20 widen to 0..30 over 300 px from y 100
        assertEquals(Arrays.asList(new Point(0, 300), new Point(10, 200), new Point(20, 250)),
                Arrays.asList((Point[]) points.invoke(chart, x, 300, 100, true)));
        // lows -6..0 widen to -12..6 over 180 px from y 0
        assertEquals(Arrays.asList(new Point(0, 60), new Point(10, 90), new Point(20, 120)),
                Arrays.asList((Point[]) points.invoke(chart, x, 180, 0, false)));
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean painted(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }
}
