// Stand-in for the download library behind the obfuscated h.i.* names, not available from Maven
// Central: j_2 is one download task doing a real HTTP download (OkHttp) into its file, resuming a
// paused or interrupted download with a Range request. Field b = its state; a(listener) = register,
// c() = restart from zero, a(deleteFile) = remove; start() / pause() run and hold it.
package h.i.c.a;

import android.os.Handler;
import android.os.Looper;

import h.i.a.f.i_2;
import h.i.a.j.f_2;
import h.i.c.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class j_2 {
    private static final long NOTIFY_INTERVAL_MS = 300;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static OkHttpClient client;
    private static Handler main;

    /** The state of this download. */
    public f_2 b;
    private final Map<String, a_2> listeners = new LinkedHashMap<>();
    /** Raised on every start, pause, restart and remove, so a stale worker stops quietly. */
    private volatile int generation;
    private volatile Call call;

    public j_2(f_2 progress) {
        this.b = progress;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    private static synchronized Handler main() {
        if (main == null) main = new Handler(Looper.getMainLooper());
        return main;
    }

    /** Registers a listener; one with the same tag is replaced. */
    public j_2 a(a_2 listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Starts or resumes; nothing happens while it is already waiting or loading. */
    public synchronized j_2 start() {
        if (b.status == f_2.WAITING || b.status == f_2.LOADING) return this;
        final int gen = ++generation;
        b.status = f_2.WAITING;
        b.exception = null;
        save();
        post(Event.PROGRESS);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                download(gen);
            }
        });
        return this;
    }

    /** Holds a waiting or running download; start() goes on from the bytes already written. */
    public synchronized void pause() {
        if (b.status != f_2.WAITING && b.status != f_2.LOADING) return;
        generation++;
        Call c = call;
        if (c != null) c.cancel();
        b.speed = 0;
        b.status = f_2.PAUSE;
        save();
        post(Event.PROGRESS);
    }

    /** Deletes what was written and downloads again from the first byte. */
    public void c() {
        synchronized (this) {
            generation++;
            Call c = call;
            if (c != null) c.cancel();
            if (b.filePath != null) new File(b.filePath).delete();
            b.currentSize = 0;
            b.totalSize = -1;
            b.fraction = 0;
            b.speed = 0;
            b.status = f_2.NONE;
            b.exception = null;
            b.date = System.currentTimeMillis();
            save();
        }
        start();
    }

    /** Stops it, forgets it and, if asked, deletes its file; listeners hear d(progress). */
    public void a(boolean deleteFile) {
        synchronized (this) {
            generation++;
            Call c = call;
            if (c != null) c.cancel();
            if (deleteFile && b.filePath != null) new File(b.filePath).delete();
            b.status = f_2.NONE;
        }
        c_2.b().forget(b.tag);
        i_2.k().delete(b.tag);
        post(Event.REMOVE);
    }

    private void save() {
        i_2.k().b(b);
    }

    private boolean stale(int gen) {
        return gen != generation;
    }

    private void download(int gen) {
        File file;
        long start;
        synchronized (this) {
            if (stale(gen)) return;
            b.status = f_2.LOADING;
            file = new File(b.filePath);
            // go on from what is on disk (a stopped worker may have written past currentSize)
            start = file.isFile() && b.currentSize > 0 ? file.length() : 0;
            if (start == 0) {
                file.delete();
                b.currentSize = 0;
            }
            save();
        }
        post(Event.START);
        Request.Builder rb = new Request.Builder().url(b.url);
        if (start > 0) rb.header("Range", "bytes=" + start + "-");
        Call c = client().newCall(rb.build());
        call = c;
        try (Response response = c.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + b.url);
            if (start > 0 && response.code() != 206) start = 0; // the server sends the whole file again
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty body for " + b.url);
            long length = body.contentLength();
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            synchronized (this) {
                if (stale(gen)) return;
                b.currentSize = start;
                b.totalSize = length >= 0 ? start + length : -1;
            }
            byte[] buf = new byte[8192];
            long lastNotify = System.currentTimeMillis();
            long bytesSinceNotify = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stale(gen)) return;
                    out.write(buf, 0, n);
                    bytesSinceNotify += n;
                    long now = System.currentTimeMillis();
                    synchronized (this) {
                        if (stale(gen)) return;
                        b.currentSize += n;
                        b.fraction = b.totalSize > 0 ? (float) b.currentSize / b.totalSize : 0;
                        if (now - lastNotify >= NOTIFY_INTERVAL_MS) {
                            b.speed = bytesSinceNotify * 1000 / Math.max(1, now - lastNotify);
                            lastNotify = now;
                            bytesSinceNotify = 0;
                            post(Event.PROGRESS);
                        }
                    }
                }
            }
            synchronized (this) {
                if (stale(gen)) return;
                b.totalSize = b.currentSize;
                b.fraction = 1f;
                b.speed = 0;
                b.status = f_2.FINISH;
                save();
            }
            post(Event.PROGRESS);
            post(Event.FINISH);
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (stale(gen)) return;
                b.speed = 0;
                b.status = f_2.ERROR;
                b.exception = e;
                save();
            }
            post(Event.PROGRESS);
            post(Event.ERROR);
        } finally {
            if (call == c) call = null;
        }
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void post(final Event event) {
        final List<a_2> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners.values());
            if (event == Event.REMOVE) listeners.clear();
        }
        if (targets.isEmpty()) return;
        main().post(new Runnable() {
            @Override
            public void run() {
                for (a_2 l : targets) {
                    switch (event) {
                        case START: l.a(b); break;
                        case PROGRESS: l.b(b); break;
                        case ERROR: l.c(b); break;
                        case FINISH: l.a(new File(b.filePath), b); break;
                        case REMOVE: l.d(b); break;
                    }
                }
            }
        });
    }
}
