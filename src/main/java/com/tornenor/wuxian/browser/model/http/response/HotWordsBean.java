package com.tornenor.wuxian.browser.model.http.response;

import java.io.Serializable;

/**
 * 搜狗推荐热词
 */
public class HotWordsBean implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }
}
