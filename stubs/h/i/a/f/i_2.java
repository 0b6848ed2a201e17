// Stand-in for the download library behind the obfuscated h.i.* names, not available from Maven
// Central: i_2 is the store of all downloads' states, kept in a file of the app's private storage so
// the list survives a restart. k() = the instance, h() = all, b(progress) = insert or replace.
package h.i.a.f;

import android.app.Application;
import android.content.Context;

import h.i.a.j.f_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class i_2 {
    private static i_2 instance;

    private final Map<String, f_2> rows = new LinkedHashMap<>();
    private final File store;

    private i_2(File store) {
        this.store = store;
        load();
    }

    public static synchronized i_2 k() {
        if (instance == null) {
            instance = new i_2(storeFile(currentApplication()));
        }
        return instance;
    }

    /** Lets the engine give the context before the first use. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new i_2(storeFile(context));
        }
    }

    private static File storeFile(Context context) {
        File dir = context != null ? new File(context.getFilesDir(), "download") : new File(System.getProperty("java.io.tmpdir"), "download");
        dir.mkdirs();
        return new File(dir, "progress.db");
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** All downloads, oldest first. */
    public synchronized List<f_2> h() {
        return new ArrayList<>(rows.values());
    }

    public synchronized f_2 get(String tag) {
        return rows.get(tag);
    }

    /** Inserts or replaces the row of this download and writes the store. */
    public synchronized void b(f_2 progress) {
        rows.put(progress.tag, progress);
        save();
    }

    public synchronized void delete(String tag) {
        rows.remove(tag);
        save();
    }

    public synchronized void clear() {
        rows.clear();
        save();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!store.isFile()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(store))) {
            for (f_2 p : (List<f_2>) in.readObject()) {
                // a download that was running when the app ended is paused now
                if (p.status == f_2.LOADING || p.status == f_2.WAITING) p.status = f_2.PAUSE;
                rows.put(p.tag, p);
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        File tmp = new File(store.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(new ArrayList<>(rows.values()));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (!tmp.renameTo(store)) {
            store.delete();
            tmp.renameTo(store);
        }
    }
}
