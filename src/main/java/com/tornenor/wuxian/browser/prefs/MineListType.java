package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a mine item list.
class MineListType extends TypeToken<LinkedList<MineBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    MineListType(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
