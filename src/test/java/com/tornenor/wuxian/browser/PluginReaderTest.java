package com.tornenor.wuxian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.zhangyue.iReader.bookshelf.BookListProvider;
import com.zhangyue.iReader.core.download.plug.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import app.booklist.Book;
import app.booklist.BookDao;
import app.booklist.DownloadListener;
import app.booklist.IpcManager;
import app.plugin.install.PluginLimits;
import server.StandInServer;

/** The reader's book list and download service (library calls of the host) against the reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PluginReaderTest {
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startAsProxy();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A book on the reader's shelf, as the reader adds it. */
    static String addBook(int bookId, String name, int downStatus, int type, int newChapters) {
        String path = new File(app().getFilesDir(), "books/" + bookId + ".epub").getPath();
        ContentValues v = new ContentValues();
        v.put("bookid", bookId);
        v.put("name", name);
        v.put("path", path);
        v.put("downstatus", downStatus);
        v.put("type", type);
        v.put("newchapcount", newChapters);
        v.put("downurl", "http://dl.bookstore.example/book/" + bookId + ".epub");
        app().getContentResolver().insert(BookListProvider.BOOKLIST_URI, v);
        return path;
    }

    @Test
    public void bookListFindsAndDeletesTheReadersBooks() {
        String first = addBook(90001, "第一本", 0, 0, 0);
        String second = addBook(90002, "第二本", 1, 0, 0);
        addBook(90003, "合集", 0, 13, 0);
        List<Book> unfinished = BookDao.getUnfinishedBooks(app());
        assertEquals(1, unfinished.size());
        assertEquals(90001, unfinished.get(0).bookId);
        assertEquals("第二本", BookDao.getBookById(app(), 90002).name);
        assertEquals(90001, BookDao.getBookByPath(app(), first).bookId);
        assertEquals(2, BookDao.deleteByIds(app(), new int[]{90001, 90003}));
        assertEquals(1, BookDao.deleteByPath(app(), second));
        assertNull(BookDao.getUnfinishedBooks(app()));
    }

    /** What the service answered. */
    static class Replies implements DownloadListener, PluginLimits.AccountCallback, PluginLimits.UpdateCheckListener {
        boolean started;
        int progress = -1, errorCode = -1;
        String uid, readerId;
        Boolean hasUpdate;

        @Override
        public void onDownloadUpdate(int id, int progress) {
            this.progress = progress;
        }

        @Override
        public void onDownloadStart() {
            started = true;
        }

        @Override
        public void onAccountBound(String uid, String token) {
            this.uid = uid;
            readerId = token;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }

        @Override
        public void onUpdateResult(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }
    }

    static void idle() throws InterruptedException {
        new Device().idle(300);
    }

    static Book book(int bookId) {
        return BookDao.getBookById(app(), bookId);
    }

    @Test
    public void downloadServiceAnswersTheHostsRequests() throws Exception {
        addBook(90001, "第一本", 0, 0, 2);
        Replies replies = new Replies();
        IpcManager ipc = PluginLimits.createManager(app());
        // no plug-in installed: nothing is bound, nothing is sent
        assertFalse(ipc.requestDownloadStart(90001));

        // bound as Android binds the installed reader's service: its binder reaches the manager's connection
        Field connection = IpcManager.class.getDeclaredField("serviceConnection");
        connection.setAccessible(true);
        Intent intent = new Intent().setClassName(app(), DownloadService.class.getName());
        ((ServiceConnection) connection.get(ipc)).onServiceConnected(intent.getComponent(),
                Robolectric.setupService(DownloadService.class).onBind(intent));
        ipc.setOnDownloadListener(replies);
        // paused at once, then started again: it goes on to the end; a stopped one leaves no file
        assertTrue(ipc.requestDownloadStart(90001) && ipc.requestDownloadPause(90001));
        addBook(90002, "第二本", 0, 0, 0);
        assertTrue(ipc.requestDownloadStart(90002) && ipc.requestDownloadStop(90002));
        idle();
        assertEquals(0, book(90001).downStatus);
        assertTrue(ipc.requestDownloadStart(90001));
        for (int i = 0; i < 20 && replies.progress < 100; i++) {
            idle();
        }
        idle();
        assertTrue(replies.started);
        assertEquals(1, book(90001).downStatus);
        assertEquals(196608, new File(book(90001).path).length());
        assertEquals(0, book(90002).downStatus);
        assertFalse(new File(book(90002).path).exists());

        PluginLimits.bindPlugLocalAccount(app(), "100001", "token-1", ipc, replies);
        PluginLimits.setUpdateListener(ipc, replies);
        idle();
        assertEquals("100001", replies.uid);
        assertEquals("zy100001", replies.readerId);
        assertTrue(replies.hasUpdate);
        assertTrue(ipc.requestDownloadPause(90001) && ipc.requestDownloadStop(90001));

        ipc.bindAccount("100001", "", "lequ", replies);
        idle();
        assertEquals(0, replies.errorCode);
        PluginLimits.logoutManager(ipc);
        PluginLimits.unbindManager(app(), ipc);
        assertFalse(ipc.requestDownloadStart(90001));
    }
}
