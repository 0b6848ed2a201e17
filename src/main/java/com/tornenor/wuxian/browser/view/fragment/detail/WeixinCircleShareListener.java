/*
 * A click handler that asks ContentFragment to share to the WEIXIN_CIRCLE target; the clicked view
 * is not used.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareListener implements View.OnClickListener {
  final ContentFragment fragment;

  WeixinCircleShareListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.share(SHARE_MEDIA.WEIXIN_CIRCLE);
  }
}
