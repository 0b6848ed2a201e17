package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;

import java.util.LinkedList;

import vendor.util.reflect.type.TypeHolder;

// Captures the generic type of a web recommendation list.
class WebRecListTypeB extends TypeHolder<LinkedList<WebRecBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what deserializing reads.
     */
    final AppPrefs configManager;
    WebRecListTypeB(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
