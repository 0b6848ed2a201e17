/*
 * Runs as a TimerTask on the timer's thread and forwards the launch intent's "custom" extra, as a
 * string, to EventBus subscribers tagged "MainFragment.OPEN_TAG"; with no extras or no such key it
 * does nothing.
 */
package com.tornenor.wuxian.browser.view.activity;

import java.util.TimerTask;

import org.simple.eventbus.EventBus;

import com.tornenor.base.util.FileLogger;

class SplashCustomTask extends TimerTask {

    final SplashActivity activity;

    SplashCustomTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getIntent().getExtras() != null && activity.getIntent()
                .getExtras()
                .containsKey("custom")) {
            // get returns an Object, so any extra type is accepted; a value of 42 is posted as
            // "42".
            String value = activity.getIntent().getExtras().get("custom").toString();
            FileLogger.logVerbose("SplashActivity.TAG", "custom:" + value);
            EventBus.getDefault().post(value, "MainFragment.OPEN_TAG");
        }
    }
}
