package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a web navigation list.
class WebNavListTypeA extends TypeToken<LinkedList<WebNavBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    WebNavListTypeA(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
