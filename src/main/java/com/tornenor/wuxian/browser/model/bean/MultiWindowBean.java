/*
 * Describes one window entry: its title, url, optional category, a snapshot bitmap and optionally
 * its live web view, all changeable after construction.
 */
package com.tornenor.wuxian.browser.model.bean;

import android.graphics.Bitmap;

import com.tornenor.base.widget.NestedScrollWebView;

public class MultiWindowBean {
    private String title;
    private String url;
    /**
     * Holds the web view reference itself, so getBrowser returns the same object that was passed
     * in.
     */
    private NestedScrollWebView browser;
    private String category;
    private Bitmap snap;

    /**
     * Leaves category and browser null.
     */
    public MultiWindowBean(String title, Bitmap snap, String url) {
        this.title = title;
        this.snap = snap;
        this.url = url;
    }

    public NestedScrollWebView getBrowser() {
        return browser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {

        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBrowser(NestedScrollWebView browser) {
        this.browser = browser;
    }

    public String getCategory() {
        return category;
    }

    public Bitmap getSnap() {
        return snap;
    }

    public void setSnap(Bitmap snap) {
        this.snap = snap;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Leaves browser null. Calling either four-argument constructor with a literal null as the
     * last argument does not compile, because both overloads match equally.
     */
    public MultiWindowBean(String title, Bitmap snap, String url, String category) {
        this.title = title;
        this.snap = snap;
        this.url = url;
        this.category = category;
    }

    /**
     * Leaves category null.
     */
    public MultiWindowBean(String title, Bitmap snap, String url, NestedScrollWebView browser) {
        this.title = title;
        this.snap = snap;
        this.url = url;
        this.browser = browser;
    }
}
