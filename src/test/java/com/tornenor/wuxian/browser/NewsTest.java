package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.db.HomeStore;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.fragment.HomeFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.ContentFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.CategoryFragment;
import com.tornenor.wuxian.browser.view.fragment.page.InfoListPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

/** The news part of Home: category tabs, article lists, the list cache and category editing. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    static final String TECH_FIRST = "国产新款手机发布 续航与影像全面升级";
    static final String ALL_FIRST = "多地发布寒潮预警 气温将下降8至12℃";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    static String firstTitle(Device device) throws Exception {
        return ((TextView) device.find("tv_title")).getText().toString();
    }

    /** The device draws the pager's next frame, which ends its page scroll (Robolectric does not draw). */
    static void drawPager(Device device) throws Exception {
        device.find("viewPager").computeScroll();
        device.settle();
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            titles.add(item instanceof ArticleBean ? ((ArticleBean) item).getTitle() : String.valueOf(item));
        }
        return titles;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static List<String> tabNames(Device device) throws Exception {
        TabLayout tabs = (TabLayout) device.find("tab");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        return names;
    }

    @Test
    public void theTabsComeFromTheConfigAndATabShowsItsCategory() throws Exception {
        Device device = Device.launch();
        assertEquals("推荐", tabNames(device).get(0));
        assertTrue(tabNames(device).contains("汽车"));
        device.tap("科技");
        drawPager(device);
        assertEquals(TECH_FIRST, firstTitle(device));
    }

    /** 推荐 draws the one-image row and the three-image row from the server's data. */
    @Test
    public void theListDrawsEachRowKind() throws Exception {
        Device device = Device.launch();
        RecyclerView list = HomeTest.firstRecycler(device.find("viewPager"));
        boolean oneImage = false, threeImages = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            oneImage |= row.findViewById(R.id.ll_right) != null && row.findViewById(R.id.ll_right).getVisibility() == View.VISIBLE;
            threeImages |= row.findViewById(R.id.ll_image) != null && row.findViewById(R.id.ll_image).getVisibility() == View.VISIBLE
                    && row.findViewById(R.id.tv_title).isShown();
        }
        assertTrue(oneImage);
        assertTrue(threeImages);
    }

    @Test
    public void tappingAnArticleOpensItAndMarksItRead() throws Exception {
        Device device = Device.launch();
        View row = device.find(ALL_FIRST);
        RecyclerView list = (RecyclerView) row.getParent();
        int position = list.getChildAdapterPosition(row);
        device.tap(ALL_FIRST);
        MainActivity main = (MainActivity) device.current();
        assertTrue(main.getTopFragment() instanceof ContentFragment);
        ArticleBean read = (ArticleBean) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(position);
        assertEquals(ALL_FIRST, read.getTitle());
        assertTrue(read.isReaded());
    }

    /** A loaded list is stored in HomeStore under its category, and a stored list shows at once on the next start. */
    @Test
    public void aLoadedListIsStoredAndShownOnTheNextStart() throws Exception {
        Device first = Device.launch();
        assertTrue(new HomeStore(first.current()).query("推荐", "1").contains(ALL_FIRST));
        store("健康", json("存下的新闻", System.currentTimeMillis() - 60000));
        Device again = Device.launch();
        EventBus.getDefault().post(new HomePageEvent(16, "health"));
        again.settle();
        drawPager(again);
        assertEquals("存下的新闻", firstTitle(again));
    }

    /** The cache rule: a list whose first article is two days old is loaded again; a fresh one stays. */
    @Test
    public void aTwoDayOldStoredListIsRefreshedAndAFreshOneIsNot() throws Exception {
        store("推荐", json("两天前的旧闻", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L - 60000));
        store("科技", json("刚才的科技新闻", System.currentTimeMillis() - 60000));
        Device device = Device.launch();
        assertEquals(ALL_FIRST, firstTitle(device));
        device.tap("科技");
        drawPager(device);
        assertEquals("刚才的科技新闻", firstTitle(device));
        store("科技", json(TECH_FIRST, System.currentTimeMillis() - 60000));
    }

    /** The tests of a class share the app's singletons (and so its database): a row is written or replaced. */
    static void store(String category, String json) {
        HomeStore store = new HomeStore(RuntimeEnvironment.getApplication());
        if (store.query(category, "1") == null) store.insert(category, json, "1");
        else store.update(category, json, "1");
    }

    static String json(String title, long recTime) {
        return "[{\"uuid\":\"old1\",\"title\":\"" + title + "\",\"rec_time\":" + recTime + ",\"media_name\":\"旧报\","
                + "\"image_list\":[{\"url_list\":[{\"url\":\"http://img.media.example/old.jpg\"}]}]}]";
    }

    /** Edit mode: a removed category leaves the tabs, a dragged one moves; the order is stored. */
    @Test
    public void editingCategoriesChangesTheTabs() throws Exception {
        Device device = Device.launch();
        device.tap("iv_add_category");
        MainActivity main = (MainActivity) device.current();
        assertTrue(main.getTopFragment() instanceof CategoryFragment);
        device.tap("tv_edit");
        GridView grid = (GridView) device.find("gv_user_category");
        // a tap on the grid's cell of 要闻
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        device.settle();
        // long-press 娱乐 (now second) and drag it onto the third cell
        View cell = grid.getChildAt(1);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 1, 0);
        View target = grid.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        device.tap("tv_edit");
        main.onBackPressed();
        device.settle();
        List<String> tabs = tabNames(device);
        assertFalse(tabs.contains("要闻"));
        assertEquals("科技", tabs.get(1));
        assertEquals("娱乐", tabs.get(2));
        List<CategoryItemBean> stored = AppPrefs.getInstance(main).getCategories();
        assertEquals("娱乐", stored.get(2).getName());
    }

    /** 更多频道 offers only what the tabs lack; an added one and a removed one show in the tabs, once, after a restart too. */
    @Test
    public void addingAndRemovingCategoriesLastsAfterARestart() throws Exception {
        Device device = Device.launch();
        List<String> shown = tabNames(device);
        device.tap("iv_add_category");
        GridView more = (GridView) device.find("gv_add_category");
        for (int i = 0; i < more.getCount(); i++) {
            assertFalse(shown.contains(((CategoryItemBean) more.getItemAtPosition(i)).getName()));
        }
        device.tap("军事");
        device.tap("tv_edit");
        device.tap("财经");
        device.current().onBackPressed();
        device.settle();
        List<String> expected = new ArrayList<>(shown);
        expected.remove("财经");
        expected.add("军事");
        assertEquals(expected, tabNames(device));
        // one page a category: the pages made before the server's list arrived are the pages of its categories
        Set<CategoryItemBean> pages = new HashSet<>();
        for (Object page : ((MainActivity) device.current()).findFragment(HomeFragment.class).getChildFragmentManager().getFragments()) {
            assertTrue(pages.add(((InfoListPageFragment) page).getCategory()));
        }
        Device again = Device.launch();
        assertEquals(expected, tabNames(again));
    }

    /** The end of the list loads the articles older than the last shown (by rec_time), then shows there are no more. */
    @Test
    public void theEndOfTheListLoadsOlderArticlesThenNoMore() throws Exception {
        store("汽车", json("缓存的汽车新闻", System.currentTimeMillis() - 60000));
        Device device = Device.launch();
        EventBus.getDefault().post(new HomePageEvent(16, "car"));
        device.settle();
        drawPager(device);
        RecyclerView list = HomeTest.firstRecycler(device.find("viewPager"));
        assertEquals(2, titles(list).size());
        assertEquals("缓存的汽车新闻", titles(list).get(0));
        // the footer below the rows (under the bottom bar on this small screen)
        list.scrollToPosition(2);
        device.settle();
        assertTrue(hasText(list, "没有更多了"));
    }

    /** A refresh (HomePageEvent 4, as a reselect of the Home tab posts it) puts articles newer than the first shown on top. */
    @Test
    public void refreshPutsNewerArticlesOnTop() throws Exception {
        store("推荐", json("一小时前的新闻", System.currentTimeMillis() - 3600 * 1000L));
        Device device = Device.launch();
        assertEquals("一小时前的新闻", firstTitle(device));
        EventBus.getDefault().post(new HomePageEvent(4));
        device.settle();
        RecyclerView list = HomeTest.firstRecycler(device.find("viewPager"));
        // the newer article on top, the stored one below it, then the older ones that loading more brought
        assertEquals(ALL_FIRST, titles(list).get(0));
        assertEquals("一小时前的新闻", titles(list).get(1));
        assertEquals(titles(list).indexOf(ALL_FIRST), titles(list).lastIndexOf(ALL_FIRST));
    }
}
