/*
 * Holds the swipe-back behaviour for a FragmentActivity, which forwards its lifecycle and setter
 * calls here. onCreate builds a full-size SwipeBackLayout and makes the window and decor
 * backgrounds transparent, and onPostCreate attaches that layout to the activity. onCreate must
 * therefore run first, because every setter and onPostCreate dereferences the layout it creates.
 */
package me.yokeyword.fragmentation_swipeback.support;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SwipeBackLayout;


public class SwipeBackActivityDelegate {
    private FragmentActivity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityDelegate(ISwipeBackActivity swipeBackActivity) {
        // Fails fast unless the argument is both a FragmentActivity and an ISupportActivity,
        // because it is then kept and used as a FragmentActivity.
        if (!(swipeBackActivity instanceof FragmentActivity) || !(swipeBackActivity instanceof me.yokeyword.fragmentation.ISupportActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity and implements ISupportActivity");
        }
        this.activity = (FragmentActivity) swipeBackActivity;
    }

    private void initSwipeBackLayout() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        swipeBackLayout = new SwipeBackLayout(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(params);
    }

    public void onCreate(Bundle savedInstanceState) {
        initSwipeBackLayout();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public boolean isRootFragment() {
        // True when the back stack holds at most one entry, an empty stack included.
        return activity.getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    public void setGestureEnabled(boolean enabled) {
        swipeBackLayout.setEnableGesture(enabled);
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        swipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public void setEdgeLevel(int widthPixel) {
        swipeBackLayout.setEdgeLevel(widthPixel);
    }
}
