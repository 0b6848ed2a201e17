package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a hot words list.
class HotWordsListType extends TypeToken<LinkedList<HotWordsBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    HotWordsListType(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
