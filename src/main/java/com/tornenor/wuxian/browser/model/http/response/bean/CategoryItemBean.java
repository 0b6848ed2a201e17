package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * 资讯/视频分类：名称、分类标识、是否可编辑
 */
public class CategoryItemBean implements Serializable {
    private String name;
    private String category;
    private int editable;

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getEditable() {
        return editable;
    }

    /** A category is the same category whatever its name or place: pages and editor compare by it. */
    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryItemBean && java.util.Objects.equals(category, ((CategoryItemBean) o).category);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(category);
    }
}
