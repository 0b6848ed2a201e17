/*
 * Handles ad callbacks for ContentFragment. When an ad loads, the fragment is marked as exposed
 * and asked to report the exposure; when an ad closes, the event is only logged.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.prefs.AdManager;
import com.qq.e.ads.nativ.NativeExpressADView;

class ContentAdListener implements AdManager.AdListener {
  final ContentFragment fragment;

  ContentAdListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(NativeExpressADView ad) {
    FileLogger.logVerbose("===>onExposeAd");
    // The flag is set before reportExpose, so that call already sees the ad as exposed.
    fragment.isAdExposed = true;
    fragment.reportExpose();
  }

  @Override
  public void onAdClosed(NativeExpressADView ad) {
    FileLogger.logVerbose("===>onGDTAdClose");
  }
}
