package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a web recommendation list.
class WebRecListTypeA extends TypeToken<LinkedList<WebRecBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    WebRecListTypeA(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
