/*
 * Wrap-content popup inflated from view_expose_popup that can be shown centred in the window
 * holding an anchor view and then closes itself after a set time. showForDuration shows the popup
 * and starts a DismissCountDownTimer, whose onFinish calls dismiss; the running timer is kept in
 * the timer field.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.tornenor.wuxian.browser.R;

public class ExposePopupWindow extends PopupWindow {

    private View contentView;
    private Context context;
    private CountDownTimer timer;


    public ExposePopupWindow(Context context) {

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_expose_popup, null);
        setContentView(contentView);
        // ButterKnife resolves its bindings against contentView, so the layout must be inflated
        // and set before this call.
        ButterKnife.bind(this, contentView);

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int weight = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setHeight(height);
        this.setWidth(weight);
        this.setAnimationStyle(R.style.PopupAnimationStyle);
    }

    /**
     * duration is in milliseconds, with one tick per second; for example, 3000 keeps the popup up
     * for about three seconds. Each call creates and starts a new timer and replaces the one in
     * the field.
     */
    public void showForDuration(View anchor, int duration) {
        // Gravity.CENTER with zero offsets places the popup in the middle of the window that
        // contains anchor.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);

        timer = new DismissCountDownTimer(this, duration, 1000);
        timer.start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
