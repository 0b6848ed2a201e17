/*
 * Click handler that reloads ContentFragment: it resets the comment list first, then runs the
 * fragment's onRefresh.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class ContentRefreshListener implements View.OnClickListener {
  final ContentFragment fragment;

  ContentRefreshListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.recyclerView_comment.reset();
    fragment.onRefresh();
  }
}
