/*
 * Refresh trigger for CommentFragment: each click first calls e() on the fragment's recyclerView
 * and then calls onRefresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class CommentRefreshClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    CommentRefreshClickListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    public void onClick(View view) {
        fragment.recyclerView.e();
        fragment.onRefresh();
    }
}
