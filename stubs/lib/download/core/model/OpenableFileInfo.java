// Stand-in for the download helper library lib.download.core (anonymised), not available from Maven
// Central: a downloaded file that some app can open (its MIME type is known).
package lib.download.core.model;

public class OpenableFileInfo extends FileInfo {
    private static final long serialVersionUID = 1L;

    public OpenableFileInfo(String url, String name, String type, int icon) {
        super(url, name, type, icon);
    }
}
