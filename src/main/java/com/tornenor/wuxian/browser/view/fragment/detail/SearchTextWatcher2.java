/*
 * Text watcher for the search field. It forwards only onTextChanged to
 * SearchFragment.onTextChanged, passing the text and its start, before and count values unchanged;
 * the before and after callbacks do nothing.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {
    final SearchFragment_ViewBinding binding;
    final SearchFragment fragment;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    SearchTextWatcher2(SearchFragment_ViewBinding searchFragment_ViewBinding, SearchFragment searchFragment) {
        this.binding = searchFragment_ViewBinding;
        this.fragment = searchFragment;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        fragment.onTextChanged(charSequence, i, i2, i3);
    }
}
