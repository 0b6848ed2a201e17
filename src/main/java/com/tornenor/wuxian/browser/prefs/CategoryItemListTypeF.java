package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a category item list.
class CategoryItemListTypeF extends TypeToken<LinkedList<CategoryItemBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what callers read for deserializing.
     */
    final AppPrefs configManager;
    CategoryItemListTypeF(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
