/*
 * Watches the comment list of a ContentFragment while it scrolls and shows or hides the fragment's
 * media toolbar depending on how far the first list item has moved above the top edge.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ContentFragmentScrollListener extends RecyclerView.OnScrollListener {
  final ContentFragment fragment;

  ContentFragmentScrollListener(ContentFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Scroll callbacks can arrive before the comment list or its inner RecyclerView exists, so
    // this returns early instead of dereferencing null.
    if (fragment.recyclerView_comment == null
        || fragment.recyclerView_comment.getRecyclerView() == null) {
      return;
    }
    LinearLayoutManager mLayoutManager =
        (LinearLayoutManager) fragment.recyclerView_comment.getRecyclerView().getLayoutManager();

    // findViewByPosition returns null when item 0 is not laid out, for example after it has been
    // recycled far off screen, and then nothing changes.
    View view = mLayoutManager.findViewByPosition(0);
    if (view == null) {
      return;
    }
    int top = view.getTop();

    // Show or hide the media toolbar once the first item passes 300px above the top
    if (fragment.recyclerView_comment.getChildCount() > 0) {

      // These checks use -300 as the switch point: with top = -450 and the toolbar GONE it is
      // shown, with top = -100 and the toolbar VISIBLE it is hidden, and exactly -300 changes
      // nothing.
      if (fragment.ll_toolbar_media.getVisibility() == View.GONE && top < -300) {
        fragment.setToolbarMediaHidden(false);
      }
      if (fragment.ll_toolbar_media.getVisibility() == View.VISIBLE && top > -300) {
        fragment.setToolbarMediaHidden(true);
      }
    }
  }
}
