/*
 * A click handler that asks ContentFragment to share to the WEIXIN target, whichever view was
 * clicked.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinShareListener implements View.OnClickListener {
  final ContentFragment fragment;

  WeixinShareListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.share(SHARE_MEDIA.WEIXIN);
  }
}
