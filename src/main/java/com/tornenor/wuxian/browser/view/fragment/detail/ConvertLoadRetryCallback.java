/*
 * Wires the convert fragment's retry view so that tapping it starts a reload, through a
 * ConvertRetryClickListener that reaches the fragment via this callback's fragment field.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.tornenor.base.widget.loadandretry.LoadingRetryAdapter;

class ConvertLoadRetryCallback extends LoadingRetryAdapter {

    final ConvertFragment fragment;

    ConvertLoadRetryCallback(ConvertFragment convertFragment) {
        fragment = convertFragment;
    }


    @Override
    public void bindRetryView(View view) {
        view.setOnClickListener(new ConvertRetryClickListener(this));
    }
}
