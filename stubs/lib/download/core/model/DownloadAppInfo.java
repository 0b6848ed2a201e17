// Stand-in for the download helper library lib.download.core (anonymised), not available from Maven
// Central: a downloaded app package (.apk); opening it installs it.
package lib.download.core.model;

public class DownloadAppInfo extends OpenableFileInfo {
    private static final long serialVersionUID = 1L;

    public static final String APK_MIME = "application/vnd.android.package-archive";

    public DownloadAppInfo(String url, String name, int icon) {
        super(url, name, APK_MIME, icon);
    }
}
