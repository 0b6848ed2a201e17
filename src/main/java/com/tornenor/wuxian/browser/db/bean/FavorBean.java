package com.tornenor.wuxian.browser.db.bean;

/**
 * 一条网址收藏；checked、editing 为列表编辑时的状态
 */
public class FavorBean {
    private final int id;
    private final int type;
    private final String title;
    private final String imgUrl;
    private final String url;
    private final String uuid;
    private boolean checked;
    private boolean editing;

    public FavorBean(int id, int type, String title, String imgUrl, String url, String uuid) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** 图片 */
    public String getImgUrl() {
        return imgUrl;
    }

    /** 类型：0 应用，1 网页 */
    public int getType() {
        return type;
    }

    /** 编辑中 */
    public boolean isEditing() {
        return editing;
    }
}
