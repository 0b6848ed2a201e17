/*
 * Confirm handler for a delete dialog. It reads the comment id at the stored adapter position,
 * asks the fragment's presenter to delete it, and then marks the fragment as deleting.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.presenter.CommentListPresenter;

class MineCommentDeleteListener implements DialogInterface.OnClickListener {
  final MineCommentFragment fragment;

  final int position;

  MineCommentDeleteListener(MineCommentFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CommentListPresenter presenter = (CommentListPresenter) fragment.presenter;
    // position is fixed when the dialog is built, so the adapter must still hold the same item at
    // that index when the user confirms.
    presenter.deleteComment(fragment.adapter.getItem(position).getId(), position);
    fragment.isDeleting = true;
  }
}
