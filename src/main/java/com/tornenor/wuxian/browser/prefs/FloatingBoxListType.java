package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.FloatingBox;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a floating box list.
class FloatingBoxListType extends TypeToken<LinkedList<FloatingBox>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    FloatingBoxListType(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
