// Stand-in for UMeng's share/sign-in SDK (com.umeng.socialize), not available from Maven Central:
// a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    public String toUrl() { return url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public UMImage getThumbImage() { return thumb; }
    public void setThumb(UMImage thumb) { this.thumb = thumb; }

    @Override
    public String toString() {
        return "UMWeb{url=" + url + ", title=" + title + ", description=" + description + ", thumb=" + thumb + "}";
    }
}
