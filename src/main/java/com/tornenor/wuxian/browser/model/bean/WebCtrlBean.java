/*
 * Holds an int type, a url and a tab name; type and url are writable, while tab can only be read.
 */
package com.tornenor.wuxian.browser.model.bean;

public class WebCtrlBean {
    private int type;
    private String url;
    /**
     * No setter exists, so tab stays null unless assigned by reflection.
     */
    private String tab;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTab() {
        return tab;
    }
}
