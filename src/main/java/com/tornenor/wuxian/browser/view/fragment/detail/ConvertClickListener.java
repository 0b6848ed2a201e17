/*
 * Debounced click handler for the conversion screen. Repeat clicks arriving before the next frame
 * are dropped, and each accepted click goes with its view to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConvertClickListener extends DebouncingOnClickListener {
    final ConvertFragment_ViewBinding binding;
    final ConvertFragment fragment;

    ConvertClickListener(ConvertFragment_ViewBinding convertFragment_ViewBinding, ConvertFragment fragment) {
        binding = convertFragment_ViewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
