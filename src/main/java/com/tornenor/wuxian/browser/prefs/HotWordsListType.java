package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.LinkedList;

import vendor.util.reflect.type.TypeHolder;

// Captures the generic type of a hot words list.
class HotWordsListType extends TypeHolder<LinkedList<HotWordsBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    HotWordsListType(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
