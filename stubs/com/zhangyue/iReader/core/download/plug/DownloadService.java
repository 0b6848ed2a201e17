// Stand-in for the e-book reader plug-in's download service (com.zhangyue.iReader.core.download.plug.DownloadService),
// a component of the reader that can't be had. It speaks the host's Messenger protocol (app.booklist.IpcManager):
// 1 handshake; 100/101/102 start/stop/pause the download of a book on the book list (arg1 = book id): one at a time,
// it fetches the book's downurl to its path (resuming a paused one with a Range request), answering 1001 at the start and
// 1000 (arg1 id, arg2 percent) as bytes arrive, and marks the book downloaded; 300 bind the host's account
// (KEY_UID/KEY_TOKEN/KEY_PLATFORM, answered with the reader's own id for it, or 301 when a value is missing);
// 302 update check (a book on the list has new chapters); 303 logout. Accounts live in this process only.
package com.zhangyue.iReader.core.download.plug;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zhangyue.iReader.bookshelf.BookListProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadService extends Service {
    /** The reader's account id for each host account (platform:uid). */
    private static final Map<String, String> readerIds = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            receive(msg);
        }
    };
    private final Messenger messenger = new Messenger(main);
    private final Map<Integer, Transfer> transfers = new HashMap<>();
    /** The download queue: one book at a time. */
    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "reader-download");
            t.setDaemon(true);
            return t;
        }
    });
    private String boundUid;

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // KEY_ACTION=ACTION_LAUNCH_PLUGIN_ACCELERATE: the reader is loaded by this start; nothing more to do
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (Transfer t : transfers.values()) {
            t.stopped = true;
        }
        queue.shutdown();
        super.onDestroy();
    }

    void receive(Message msg) {
        Messenger client = msg.replyTo;
        switch (msg.what) {
            case 1:
                reply(client, 1, 0, 0, null);
                break;
            case 100:
                start(client, msg.arg1);
                break;
            case 101:
            case 102:
                Transfer t = transfers.remove(msg.arg1);
                if (t != null) {
                    t.discard = msg.what == 101;
                    t.stopped = true;
                }
                break;
            case 300:
                bind(client, msg.getData());
                break;
            case 302:
                Bundle update = new Bundle();
                update.putBoolean("KEY_BOOK_HAS_UPDATE", hasNewChapters());
                reply(client, 302, 0, 0, update);
                break;
            case 303:
                boundUid = null;
                break;
        }
    }

    private void bind(Messenger client, Bundle data) {
        String uid = data == null ? null : data.getString("KEY_UID");
        String token = data == null ? null : data.getString("KEY_TOKEN");
        String platform = data == null ? null : data.getString("KEY_PLATFORM");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(platform)) {
            error(client, 300, 0, "参数为空");
            return;
        }
        String key = platform + ":" + uid;
        String readerId;
        synchronized (readerIds) {
            readerId = readerIds.get(key);
            if (readerId == null) {
                readerId = "zy" + (100001 + readerIds.size());
                readerIds.put(key, readerId);
            }
        }
        boundUid = uid;
        Bundle bound = new Bundle();
        bound.putString("KEY_UID", uid);
        bound.putString("KEY_IREADER_ID", readerId);
        reply(client, 300, 0, 0, bound);
    }

    private boolean hasNewChapters() {
        Cursor c = getContentResolver().query(BookListProvider.BOOKLIST_URI, new String[]{"bookid"},
                "newchapcount > 0", null, null);
        if (c == null) {
            return false;
        }
        boolean any = c.getCount() > 0;
        c.close();
        return any;
    }

    private void start(Messenger client, int bookId) {
        if (transfers.containsKey(bookId)) {
            return;
        }
        Cursor c = getContentResolver().query(BookListProvider.BOOKLIST_URI, new String[]{"downurl", "path"},
                "bookid=?", new String[]{String.valueOf(bookId)}, null);
        String url = null, path = null;
        if (c != null) {
            if (c.moveToFirst()) {
                url = c.getString(0);
                path = c.getString(1);
            }
            c.close();
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            error(client, 100, bookId, "书架上没有这本书");
            return;
        }
        Transfer t = new Transfer(client, bookId, url, new File(path));
        transfers.put(bookId, t);
        queue.execute(t);
    }

    /** One book's download, run by the queue; stopped or paused before its turn, it does nothing. */
    final class Transfer implements Runnable {
        final Messenger client;
        final int bookId;
        final String url;
        final File file;
        volatile boolean stopped, discard;

        Transfer(Messenger client, int bookId, String url, File file) {
            this.client = client;
            this.bookId = bookId;
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            final long size = stopped ? -1 : fetch();
            final boolean finished = !stopped;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (transfers.get(bookId) == Transfer.this) {
                        transfers.remove(bookId);
                    }
                    if (discard) {
                        file.delete();
                    }
                    if (finished) {
                        ContentValues done = new ContentValues();
                        done.put("downstatus", 1);
                        done.put("downtotalsize", size);
                        getContentResolver().update(BookListProvider.BOOKLIST_URI, done, "bookid=?",
                                new String[]{String.valueOf(bookId)});
                    }
                }
            });
        }

        /** Fetches the rest of the file; returns its size. A failure is answered with 301 and stops the transfer. */
        private long fetch() {
            HttpURLConnection conn = null;
            long total = -1;
            try {
                file.getParentFile().mkdirs();
                long have = file.length();
                conn = (HttpURLConnection) new URL(url).openConnection();
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                if (code != 200 && code != 206) {
                    throw new IOException("HTTP " + code);
                }
                long done = code == 206 ? have : 0;
                total = done + conn.getContentLength();
                reply(client, 1001, bookId, 0, null);
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, code == 206)) {
                    byte[] buf = new byte[8192];
                    int n, percent = -1;
                    while (!stopped && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if ((int) (done * 100 / total) != percent) {
                            percent = (int) (done * 100 / total);
                            reply(client, 1000, bookId, percent, null);
                        }
                    }
                }
            } catch (IOException e) {
                error(client, 100, bookId, String.valueOf(e.getMessage()));
                stopped = true;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return total;
        }
    }

    private void error(Messenger client, int request, int code, String message) {
        Bundle data = new Bundle();
        data.putString("KEY_MSG", message);
        reply(client, 301, request, code, data);
    }

    private static void reply(Messenger client, int what, int arg1, int arg2, Bundle data) {
        if (client == null) {
            return;
        }
        Message msg = Message.obtain(null, what, arg1, arg2);
        if (data != null) {
            msg.setData(data);
        }
        try {
            client.send(msg);
        } catch (RemoteException e) {
            // the host has gone
        }
    }
}
