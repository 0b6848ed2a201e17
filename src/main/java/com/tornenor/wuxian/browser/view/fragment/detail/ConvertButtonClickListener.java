/*
 * Listener for a convert screen view that passes each debounced click, along with the clicked
 * view, to the fragment's initOnClickListener.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConvertButtonClickListener extends DebouncingOnClickListener {

    final ConvertFragment_ViewBinding binding;
    final ConvertFragment fragment;

    ConvertButtonClickListener(ConvertFragment_ViewBinding convertFragmentBinding, ConvertFragment convertFragment) {
        binding = convertFragmentBinding;
        fragment = convertFragment;
    }

    @Override
    public void doClick(View view) {
        // Butter Knife's base class calls doClick only outside its debounce window, so rapid
        // repeat taps reach the fragment once.
        fragment.initOnClickListener(view);
    }
}
