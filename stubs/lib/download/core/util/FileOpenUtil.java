// Stand-in for the download helper library lib.download.core (anonymised), not available from Maven
// Central: finds a downloaded file and opens it with an app that handles its type.
package lib.download.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import lib.download.core.DownloadHelper;
import lib.download.core.model.DownloadAppInfo;

import java.io.File;
import java.util.Locale;

public class FileOpenUtil {
    /** Authority of the FileProvider the app declares for opening files (package + this suffix). */
    public static final String PROVIDER_SUFFIX = ".fileprovider";

    /**
     * The file itself when it is there; else a file of the same name in the download folder (the
     * file may have been moved there); else null.
     */
    public static File resolveFile(Context context, File file) {
        if (file == null) return null;
        if (file.isFile()) return file;
        File inFolder = new File(DownloadHelper.getInstance(context).getFolder(), file.getName());
        return inFolder.isFile() ? inFolder : null;
    }

    public static boolean hasResolvedFile(Context context, File file) {
        return resolveFile(context, file) != null;
    }

    public static String mimeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        if ("apk".equals(ext)) return DownloadAppInfo.APK_MIME;
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "*/*";
    }

    /** Starts an app for the file; false when the file is missing or no app takes it. */
    public static boolean openFile(Context context, File file) {
        if (file == null || !file.isFile()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uriOf(context, file, intent), mimeOf(file));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static Uri uriOf(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri;
            } catch (RuntimeException e) {
                // no FileProvider declared for this path: fall back to a file uri
            }
        }
        return Uri.fromFile(file);
    }
}
