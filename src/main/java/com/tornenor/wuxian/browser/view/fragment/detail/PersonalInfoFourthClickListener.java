/*
 * Debounced click listener for a personal info view that hands the clicked view to the fragment's
 * shared initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoFourthClickListener extends DebouncingOnClickListener {
    final PersonalInfoFragment_ViewBinding binding;

    final PersonalInfoFragment fragment;

    PersonalInfoFourthClickListener(PersonalInfoFragment_ViewBinding binding,
                                    PersonalInfoFragment piFragment) {
        this.binding = binding;
        this.fragment = piFragment;
    }

    @Override
    public void doClick(View view) {
        // The view is passed through unchanged, so the fragment can tell from its id which of the
        // bound views was tapped.
        fragment.initOnClickListener(view);
    }
}
