package com.tornenor.wuxian.browser.prefs;

import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;

import java.util.LinkedList;

import vendor.util.reflect.type.TypeHolder;

// Captures the generic type of the default extra category list.
class ExtraCategoryDefaultListType extends TypeHolder<LinkedList<CategoryItemBean>> {
    /**
     * Holds the owning prefs object; the generic argument is what callers read for deserializing.
     */
    final AppPrefs configManager;
    ExtraCategoryDefaultListType(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
