/*
 * Forwards clicks bound through the generated view binding to MineFragment.initOnClickListener.
 * Because it extends ButterKnife's DebouncingOnClickListener, clicks that follow too closely are
 * dropped before doClick runs.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.initOnClickListener(view);
    }
}
