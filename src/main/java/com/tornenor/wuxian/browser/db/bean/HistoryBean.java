package com.tornenor.wuxian.browser.db.bean;

/**
 * 一条浏览历史；fid 为对应收藏的 id（0 为未收藏）
 */
public class HistoryBean {
    private final int id;
    private final int type;
    private final String title;
    private final String imgUrl;
    private final String url;
    private final String uuid;
    private long fid;

    public HistoryBean(int id, int type, String title, String imgUrl, String url, String uuid, long fid) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
        this.uuid = uuid;
        this.fid = fid;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }
}
