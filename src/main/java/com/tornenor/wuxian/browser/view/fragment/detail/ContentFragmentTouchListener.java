/*
 * Passes each finger drag (ACTION_MOVE) on the watched view to ContentFragment.updateStayTime and
 * returns false, so the view still handles the touch itself.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.MotionEvent;
import android.view.View;

class ContentFragmentTouchListener implements View.OnTouchListener {
  final ContentFragment fragment;

  ContentFragmentTouchListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
      fragment.updateStayTime();
    }
    return false;
  }
}
