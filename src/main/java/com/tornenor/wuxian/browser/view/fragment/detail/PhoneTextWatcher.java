/*
 * Watches the phone number field. Each onTextChanged event goes to the fragment's onPhoneChanged
 * with the text, the start index, the count of replaced characters and the count of inserted
 * characters. The before and after callbacks do nothing.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final PhoneBindingFragment_ViewBinding binding;
    final PhoneBindingFragment fragment;

    PhoneTextWatcher(PhoneBindingFragment_ViewBinding phoneBindingFragment_ViewBinding, PhoneBindingFragment fragment) {
        binding = phoneBindingFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        fragment.onPhoneChanged(charSequence, i, i2, i3);
    }
}
