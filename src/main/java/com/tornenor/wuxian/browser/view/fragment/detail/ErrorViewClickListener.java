package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

/**
 * My comments retry: the list shows its progress view, then the fragment reloads from now.
 */
class ErrorViewClickListener implements View.OnClickListener {
    final MineCommentFragment fragment;

    ErrorViewClickListener(MineCommentFragment mineCommentFragment) {
        this.fragment = mineCommentFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
