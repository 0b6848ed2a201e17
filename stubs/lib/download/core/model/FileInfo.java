// Stand-in for the download helper library lib.download.core (anonymised), not available from Maven
// Central: what is kept with a download: its url, file name, type and icon.
package lib.download.core.model;

import java.io.Serializable;

public class FileInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final String name;
    private final String type;
    private final int icon;

    public FileInfo(String url, String name, String type, int icon) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    public String getUrl() { return url; }
    public String getName() { return name; }
    /** MIME type of the file ("*&#47;*" when not known). */
    public String getType() { return type; }
    /** Drawable resource id shown for the file. */
    public int getIcon() { return icon; }
}
