// Stand-in for the download helper library lib.download.core (anonymised), not available from Maven
// Central: starts real downloads of urls into the download folder through the h.i.* engine and
// names the files.
package lib.download.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import h.i.a.f.i_2;
import h.i.a.j.f_2;
import h.i.c.a.j_2;
import h.i.c.c_2;
import lib.download.core.model.DownloadAppInfo;
import lib.download.core.model.FileInfo;
import lib.download.core.model.OpenableFileInfo;

import java.io.File;
import java.util.Locale;

public class DownloadHelper {
    private static DownloadHelper instance;

    private final Context context;
    private File folder;

    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        i_2.init(this.context);
    }

    public static synchronized DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    /** The folder downloads are written to: the app's external download folder, else its files dir. */
    public synchronized File getFolder() {
        if (folder == null) {
            File dir = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
            if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            folder = dir;
        }
        return folder;
    }

    public synchronized void setFolder(File folder) {
        this.folder = folder;
    }

    /** The file name a url points at (last path segment, or a guess from the url). */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int hash = path.indexOf('#');
        if (hash >= 0) path = path.substring(0, hash);
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        if (TextUtils.isEmpty(name) || path.endsWith("//" + name)) {
            name = URLUtil.guessFileName(url, null, null);
        }
        try {
            name = java.net.URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            // keep it encoded
        }
        return name.replace('/', '_');
    }

    /** The FileInfo for a download of url saved under name: app package, openable file or other. */
    public static FileInfo createFileInfo(String url, String name) {
        String ext = extension(name);
        if (ext.isEmpty()) ext = extension(getFileName(url));
        if ("apk".equals(ext)) {
            return new DownloadAppInfo(url, name, android.R.drawable.sym_def_app_icon);
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return new OpenableFileInfo(url, name, mime, iconOf(mime));
        }
        return new FileInfo(url, name, "*/*", android.R.drawable.ic_menu_save);
    }

    private static String extension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static int iconOf(String mime) {
        if (mime.startsWith("image/")) return android.R.drawable.ic_menu_gallery;
        if (mime.startsWith("video/") || mime.startsWith("audio/")) return android.R.drawable.ic_media_play;
        return android.R.drawable.ic_menu_agenda;
    }

    /**
     * Downloads url into the download folder under name and returns the running task. A url already
     * downloading keeps going; a finished, failed or paused one starts again under the new name.
     */
    public j_2 download(String url, String name) {
        if (TextUtils.isEmpty(name)) name = getFileName(url);
        j_2 task = c_2.b().getTask(url);
        if (task == null) {
            f_2 stored = i_2.k().get(url);
            if (stored != null) task = c_2.a(java.util.Collections.singletonList(stored)).get(0);
        }
        if (task != null) {
            if (task.b.status == f_2.WAITING || task.b.status == f_2.LOADING) return task;
            if (!name.equals(task.b.fileName)) {
                task.b.fileName = name;
                task.b.filePath = new File(getFolder(), name).getPath();
                task.b.extra1 = createFileInfo(url, name);
            }
            task.c();
            return task;
        }
        f_2 p = new f_2();
        p.tag = url;
        p.url = url;
        p.folder = getFolder().getPath();
        p.fileName = name;
        p.filePath = new File(getFolder(), name).getPath();
        p.extra1 = createFileInfo(url, name);
        return c_2.b().add(p).start();
    }

    /** Same as download: the web page's save dialog gives the url and the chosen name. */
    public j_2 saveName(String url, String name) {
        return download(url, name);
    }
}
