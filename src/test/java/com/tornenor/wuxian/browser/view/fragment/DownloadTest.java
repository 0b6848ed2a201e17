package com.tornenor.wuxian.browser.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tornenor.base.util.TimeUtil;

import com.tornenor.downloadManager.view.fragment.DownloadFragment;
import com.tornenor.downloadManager.view.fragment.FileInfoFragment;
import com.tornenor.wuxian.browser.Device;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.shadows.ShadowWebEngine;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import h.i.a.f.i_2;
import h.i.a.j.f_2;
import h.i.c.a.a_2;
import h.i.c.c_2;
import lib.download.core.DownloadHelper;
import server.StandInServer;

/** Downloads from a page's download prompt to the download manager's list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static final String APK = "http://dl.service.example/apk/browser-2.3.0.apk";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    /** The browser opens url, which is not a page: the engine hands it to the download prompt, answered with name. */
    static void download(BrowserFragment f, String url, String name) throws InterruptedException {
        f.webView.loadUrl(url);
        while (ShadowWebEngine.loading()) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        answer(name);
    }

    /** The download prompt is answered with name and the positive button. */
    static void answer(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static f_2 waitFor(Device device, String url, int status) throws Exception {
        for (int i = 0; i < 100; i++) {
            f_2 p = i_2.k().get(url);
            if (p != null && p.status == status) return p;
            device.idle(100);
        }
        throw new AssertionError("download of " + url + " never reached " + status);
    }

    @Test
    public void aPageDownloadIsFetchedUnderTheChosenNameAndListed() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        BrowserTest.pageLoaded(f, "http://market.example/app/list/catesoft", "软件");
        ShadowWebEngine.followLink(BrowserTest.androidWebView(f.webView), "浏览器 2.3.0");
        device.settle();
        answer("mine.apk");
        f_2 done = waitFor(device, APK, f_2.FINISH);
        File file = new File(DownloadHelper.getInstance(f.context).getFolder(), "mine.apk");
        assertEquals(file.getPath(), done.filePath);
        assertEquals(262144, file.length());

        BrowserTest.menuItem(f, "下载管理");
        device.settle();
        assertTrue(((BrowserAcitivity) device.current()).getTopFragment() instanceof DownloadFragment);
        device.find("mine.apk");
        device.find(f.getString(R.string.install)).performClick();
        android.content.Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        String video = "http://media.example/video/v2001.mp4";
        download(f, video, "  ");
        device.idle(500);
        assertTrue(ShadowToast.showedToast(f.getString(R.string.content_size_error)));
        assertNull(i_2.k().get(video));
    }

    @Test
    public void aFailedDownloadShowsAsFailedAndCanBeRestarted() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        String missing = "http://dl.service.example/apk/missing.apk";
        // the server loses the file after the page offered it
        new BrowserDownloadListener(f).onDownloadStart(missing, "", "attachment", "application/vnd.android.package-archive", 0);
        answer("missing.apk");
        waitFor(device, missing, f_2.ERROR);
        final int[] starts = {0};
        c_2.b().getTask(missing).a(new a_2("test") {
            public void a(f_2 p) { starts[0]++; }
            public void b(f_2 p) { }
            public void c(f_2 p) { }
            public void a(File file, f_2 p) { }
            public void d(f_2 p) { }
        });

        BrowserTest.menuItem(f, "下载管理");
        device.settle();
        device.find(f.getString(R.string.error)).performLongClick();
        device.tap("iv_more");
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(R.id.mi_redownload));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && starts[0] == 0; i++) device.idle(100);
        assertEquals(1, starts[0]);
        waitFor(device, missing, f_2.ERROR);
    }

    static void more(Device device, int item) throws Exception {
        device.tap("iv_more");
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(item));
        device.settle();
    }

    static String text(Device device, String id) throws Exception {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Long-press: select mode; the more menu copies the url, renames and shows the file info; cancel leaves. */
    @Test
    public void selectModeMoreMenuCopiesRenamesAndShowsInfo() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        String url = "http://media.example/video/v2002.mp4";
        download(f, url, "clip.mp4");
        f_2 done = waitFor(device, url, f_2.FINISH);
        BrowserTest.menuItem(f, "下载管理");
        device.settle();
        device.find("clip.mp4").performLongClick();
        device.find("tv_cancel");
        more(device, R.id.mi_copy_url);
        ClipboardManager clips = (ClipboardManager) f.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clips.getPrimaryClip().getItemAt(0).getText().toString());

        more(device, R.id.mi_rename);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("renamed.mp4");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        assertEquals("renamed.mp4", ((lib.download.core.model.FileInfo) i_2.k().get(url).extra1).getName());

        device.tap("renamed.mp4");
        more(device, R.id.mi_info);
        assertTrue(((BrowserAcitivity) device.current()).getTopFragment() instanceof FileInfoFragment);
        assertEquals("clip.mp4", text(device, "tv_file_name"));
        assertEquals(Formatter.formatFileSize(f.context, 131072), text(device, "tv_file_size"));
        assertEquals(done.folder, text(device, "tv_file_folder"));
        assertEquals(TimeUtil.formatDateTime("" + done.date), text(device, "tv_file_created"));
        device.current().onBackPressed();
        device.settle();
        device.tap("tv_cancel");
        assertEquals(View.GONE, device.current().findViewById(R.id.ll_tool).getVisibility());
    }

    /** Removing the checked task keeps its file unless asked; clear all removes every task and file, and with none asks nothing. */
    @Test
    public void removeCheckedAndClearAll() throws Exception {
        Device device = Device.launch();
        BrowserFragment f = BrowserTest.openSite(device);
        String kept = "http://media.example/video/v2001.mp4", cleared = "http://media.example/video/v2003.mp4";
        download(f, kept, "kept.mp4");
        download(f, cleared, "cleared.mp4");
        File keptFile = new File(waitFor(device, kept, f_2.FINISH).filePath);
        File clearedFile = new File(waitFor(device, cleared, f_2.FINISH).filePath);
        BrowserTest.menuItem(f, "下载管理");
        device.settle();
        device.find("kept.mp4").performLongClick();
        device.tap("iv_remove");
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) remove.findViewById(com.tornenor.basewidget.R.id.checkbox)).setChecked(false);
        remove.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        assertNull(i_2.k().get(kept));
        assertTrue(keptFile.exists());

        device.tap("tv_clear");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        assertTrue(i_2.k().h().isEmpty());
        assertFalse(clearedFile.exists());
        int dialogs = ShadowDialog.getShownDialogs().size();
        device.tap("tv_clear");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
