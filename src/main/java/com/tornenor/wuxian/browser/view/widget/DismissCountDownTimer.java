/*
 * Countdown timer that dismisses the given ExposePopupWindow when its full duration has run out;
 * the per-tick callback does nothing.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.os.CountDownTimer;

class DismissCountDownTimer extends CountDownTimer {

    final ExposePopupWindow popup;

    DismissCountDownTimer(ExposePopupWindow popup, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.popup = popup;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        popup.dismiss();
    }
}
