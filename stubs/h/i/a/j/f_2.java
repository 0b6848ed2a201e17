// Stand-in for the download library behind the obfuscated h.i.* names (an OkGo/OkDownload-like
// engine), not available from Maven Central: f_2 is the state of one download (its "Progress").
package h.i.a.j;

import java.io.Serializable;

public class f_2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** Key of the download; the engine uses the url. */
    public String tag;
    public String url;
    /** Folder the file is written to, and its full path. */
    public String folder;
    public String filePath;
    public String fileName;
    /** Share done, 0..1. */
    public float fraction;
    /** Length in bytes, -1 while unknown. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second of the last second. */
    public transient long speed;
    public int status = NONE;
    /** When the download was created, ms since 1970. */
    public long date = System.currentTimeMillis();
    /** Why it failed; not stored (kept in memory only). */
    public transient Throwable exception;
    /** What the caller keeps with the download (a FileInfo). */
    public Serializable extra1;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction + ", totalSize=" + totalSize
                + ", filePath=" + filePath + "}";
    }
}
