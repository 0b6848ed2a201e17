/*
 * Holds the swipe-back behaviour for a support Fragment, which forwards its lifecycle and setter
 * calls here. onCreate creates a full-size transparent SwipeBackLayout, and attachToSwipeBack
 * wraps the fragment's content view in it and returns the layout. onViewCreated applies the
 * fragment's background to that content view, and onDestroyView notifies the layout. The setters
 * forward to the layout, which exists only after onCreate.
 */
package me.yokeyword.fragmentation_swipeback.support;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;


public class SwipeBackFragmentDelegate {
    private Fragment fragment;
    private ISupportFragment supportFragment;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackFragmentDelegate(ISwipeBackFragment fragment) {
        // The same object is kept under two types: as a Fragment for its context, and as an
        // ISupportFragment for its support delegate.
        if (!(fragment instanceof Fragment) || !(fragment instanceof ISupportFragment)) {
            throw new RuntimeException("Must extends Fragment and implements ISupportFragment!");
        }

        this.fragment = (Fragment) fragment;
        this.supportFragment = (ISupportFragment) fragment;
    }

    private void initSwipeBackLayout() {
        Context context = fragment.getContext();
        // Without a context no layout is created and swipeBackLayout stays null. onVisibleChanged
        // is the only method here that checks for that.
        if (context == null) return;
        swipeBackLayout = new SwipeBackLayout(fragment.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(params);
        swipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        initSwipeBackLayout();
    }

    public void setGestureEnabled(boolean enabled) {
        swipeBackLayout.setEnableGesture(enabled);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // When the view is the wrapper, the background goes to its first child, which is the
        // content view that was passed to attachToSwipeBack.
        if (view instanceof SwipeBackLayout) {
            View view1 = ((SwipeBackLayout) view).getChildAt(0);
            supportFragment.getSupportDelegate().setBackground(view1);
        } else {
            supportFragment.getSupportDelegate().setBackground(view);
        }
    }

    public void onDestroyView() {
        swipeBackLayout.internalCallOnDestroyView();
    }

    public View attachToSwipeBack(View view) {
        swipeBackLayout.attachToFragment(supportFragment, view);
        return swipeBackLayout;
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        swipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public void setEdgeLevel(int widthPixel) {
        swipeBackLayout.setEdgeLevel(widthPixel);
    }

    public void onVisibleChanged(boolean isVisibleToUser) {
        // Acts only when the fragment becomes visible; a change to hidden does nothing.
        if (isVisibleToUser && swipeBackLayout != null) {
            swipeBackLayout.hiddenFragment();
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setParallaxOffset(@FloatRange(from = 0.0,to = 1.0) float offset) {
        swipeBackLayout.setParallaxOffset(offset);
    }
}
