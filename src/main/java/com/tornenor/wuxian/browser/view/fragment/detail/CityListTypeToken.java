/*
 * Subclassing Gson's TypeToken keeps the LinkedList<String> type argument at runtime, so Gson can
 * read JSON into a list of strings.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import java.util.LinkedList;

class CityListTypeToken extends com.google.gson.reflect.TypeToken<LinkedList<String>> {
    final CityListFragment fragment;

    CityListTypeToken(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }
}
