/*
 * Consumes every long press on the view it is attached to; returning true tells Android the long
 * click was handled, so no default long-press behaviour follows.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class ContentFragmentLongClickListener implements View.OnLongClickListener {
  final ContentFragment fragment;

  ContentFragmentLongClickListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
