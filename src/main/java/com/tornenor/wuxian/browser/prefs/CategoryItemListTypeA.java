package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a category item list.
class CategoryItemListTypeA extends TypeToken<LinkedList<CategoryItemBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what callers read for deserializing.
     */
    final AppPrefs configManager;
    CategoryItemListTypeA(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
