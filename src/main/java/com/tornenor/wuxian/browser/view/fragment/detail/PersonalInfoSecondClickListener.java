/*
 * Debounced click listener for a personal info view that hands the clicked view to the fragment's
 * shared initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoSecondClickListener extends DebouncingOnClickListener {
    final PersonalInfoFragment_ViewBinding binding;

    final PersonalInfoFragment fragment;

    PersonalInfoSecondClickListener(PersonalInfoFragment_ViewBinding binding,
                                   PersonalInfoFragment piFragment) {
        this.binding = binding;
        this.fragment = piFragment;
    }

    @Override
    public void doClick(View view) {
        // Butter Knife calls this only for clicks that pass its debounce, so quick repeat taps on
        // this view trigger the handler once.
        fragment.initOnClickListener(view);
    }
}
