package com.tornenor.wuxian.browser.model.share;

/**
 * 清空事件：1 收藏，2 历史
 */
public class ClearCategoryEvent {
    private final int type;

    public ClearCategoryEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
