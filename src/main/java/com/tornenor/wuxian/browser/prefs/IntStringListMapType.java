package com.tornenor.wuxian.browser.prefs;

import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a map from integers to string lists.
class IntStringListMapType extends TypeToken<LinkedHashMap<Integer, List<String>>> {
    /**
     * Holds the owning prefs object; the map type keeps insertion order of its keys.
     */
    final AppPrefs configManager;
    IntStringListMapType(AppPrefs appPrefs) {
        configManager=appPrefs;
    }
}
