package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.WebSearchBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a web search list.
class WebSearchListTypeC extends TypeToken<LinkedList<WebSearchBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    WebSearchListTypeC(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
