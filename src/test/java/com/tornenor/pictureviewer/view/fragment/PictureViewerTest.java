package com.tornenor.pictureviewer.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornenor.pictureviewer.view.activity.ImagePagerActivity;
import com.tornenor.wuxian.browser.Device;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.view.fragment.detail.ArticleTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;

/** The picture viewer, opened by tapping the second picture of a three-picture article. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {
    static final String SECOND = "http://img.media.example/news/a1002-2.jpg";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    static ImagePagerActivity openViewer(Device device) throws Exception {
        ArticleTest.tapPicture(device, SECOND);
        return (ImagePagerActivity) device.current();
    }

    /** The page shown, once Fresco has put its picture in. */
    static ImageDetailFragment shown(Device device, ImagePagerActivity viewer) throws Exception {
        String url = viewer.getIntent().getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS)
                .get(((ViewPager) device.find("pager")).getCurrentItem());
        for (int wait = 0; wait < 50; wait++) {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                ImageDetailFragment page = (ImageDetailFragment) f;
                if (url.equals(page.imageUrl) && page.imageView.getDrawable() instanceof BitmapDrawable) return page;
            }
            device.idle(100);
        }
        throw new AssertionError("no picture for " + url);
    }

    static void touch(View v, int action, long down, long at) {
        MotionEvent e = MotionEvent.obtain(down, at, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void opensAtTheTappedPictureWithTheArticlesSettings() throws Exception {
        Device device = Device.launch();
        ImagePagerActivity viewer = openViewer(device);
        assertEquals(1, ((ViewPager) device.find("pager")).getCurrentItem());
        assertEquals("2/3", ((TextView) device.find("indicator")).getText().toString());
        device.find("ll_more"); // needDownload: the save menu is offered
        assertTrue(shown(device, viewer).photoViewAttacher.canZoom());
        // the placeholder is set before the picture arrives
        ImageDetailFragment fresh = ImageDetailFragment.newInstance("http://img.media.example/none.jpg");
        viewer.getSupportFragmentManager().beginTransaction().add(fresh, "t").commitNow();
        assertNotNull(fresh.imageView.getDrawable());
    }

    @Test
    public void swipeMovesTheCounterDoubleTapZoomsAndATapCloses() throws Exception {
        Device device = Device.launch();
        ImagePagerActivity viewer = openViewer(device);
        ((ViewPager) device.find("pager")).setCurrentItem(2);
        assertEquals("3/3", ((TextView) device.find("indicator")).getText().toString());
        ImageDetailFragment page = shown(device, viewer);
        long t = SystemClock.uptimeMillis();
        touch(page.imageView, MotionEvent.ACTION_DOWN, t, t);
        touch(page.imageView, MotionEvent.ACTION_UP, t, t + 10);
        touch(page.imageView, MotionEvent.ACTION_DOWN, t + 80, t + 80);
        touch(page.imageView, MotionEvent.ACTION_UP, t + 80, t + 90);
        device.idle(500);
        assertTrue(page.photoViewAttacher.getScale() > 1f);
        t = SystemClock.uptimeMillis();
        touch(page.imageView, MotionEvent.ACTION_DOWN, t, t);
        touch(page.imageView, MotionEvent.ACTION_UP, t, t + 10);
        device.idle(500);
        device.settle();
        assertFalse(device.current() instanceof ImagePagerActivity);
    }

    static void save(Device device) throws Exception {
        ShadowToast.reset();
        device.tap("ll_more");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = menu.getContentView();
        content.findViewById(content.getResources().getIdentifier("ll_camera", "id", content.getContext().getPackageName())).performClick();
        for (int wait = 0; wait < 50 && ShadowToast.getTextOfLatestToast() == null; wait++) device.idle(100);
    }

    @Test
    public void savingWritesThePictureToThePicturesFolderAndAFailureSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Device device = Device.launch();
        ImagePagerActivity viewer = openViewer(device);
        shown(device, viewer);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), viewer.getString(R.string.app_name));
        save(device);
        File saved = new File(folder, "a1002-2.jpg");
        assertEquals("图片已保存至" + folder, ShadowToast.getTextOfLatestToast());
        Bitmap b = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(b.getWidth() > 0);
        // the folder's place taken by a file: nothing can be written there
        saved.delete();
        folder.delete();
        assertTrue(folder.createNewFile());
        save(device);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesComeThroughFrescoIntoTheCacheDir() throws Exception {
        Device device = Device.launch();
        ImagePagerActivity viewer = openViewer(device);
        Bitmap shown = ((BitmapDrawable) shown(device, viewer).imageView.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth()); // the server's picture
        assertTrue(new File(viewer.getCacheDir(), "photo_fresco").isDirectory());
    }
}
