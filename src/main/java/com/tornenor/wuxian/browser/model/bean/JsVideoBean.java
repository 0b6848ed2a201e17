/*
 * Holds a video's duration, thumbnail and address, and adds a scheme to both strings when they are
 * read.
 */
package com.tornenor.wuxian.browser.model.bean;

public class JsVideoBean {
    private int duration;
    private String thumb;
    private String url;

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    // Protocol-relative URLs ("//host/...") get an https scheme
    public String getUrl() {
        if (url != null && url.startsWith("//")) {
            url = "https:" + url;
        }
        return url;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Works the same way as getUrl: a value starting with two slashes gets an https: prefix and
     * the stored field is replaced, so later reads skip the branch.
     */
    public String getThumb() {
        if (thumb != null && thumb.startsWith("//")) {
            thumb = "https:" + thumb;
        }
        return thumb;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
