/*
 * Resizes a title view as the header with id header_layout moves. Its height shrinks linearly from
 * the home header nav height at header translation 0 to the toolbar-with-padding height at the
 * collapsed translation, while its child v_search_back fades in from 0 to 1. Each change goes
 * through setLayoutParams, which requests a new layout.
 */
package com.tornenor.wuxian.browser.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.R;

public class HomeTitleBehavior extends CoordinatorLayout.Behavior<View> {

    private static final String TAG = "HomeTitleBehavior";

    public HomeTitleBehavior() {
    }

    public HomeTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Uses CoordinatorLayout's default placement and returns true so the parent does not lay
        // the child out again.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    /**
     * Number of pixels the title loses between open and collapsed.
     */
    private int getHeightDelta() {
        return App.d().getResources().getDimensionPixelOffset(R.dimen.height_home_header_nav)
                - App.d().getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding);
    }

    private boolean isHeaderView(View view) {
        return view != null && view.getId() == R.id.header_layout;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isHeaderView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        updateLayout(parent, child, dependency);
        return false;
    }

    private void updateLayout(CoordinatorLayout parent, View child, View dependency) {
        int collapsedTranslation = getCollapsedTranslation();
        int heightDelta = getHeightDelta();
        // 0 when open and 1 when collapsed; the ends are also handled exactly below.
        float f =  dependency.getTranslationY() / (collapsedTranslation * 1.f);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        View view = child.findViewById(R.id.v_search_back);
        if (dependency.getTranslationY() == collapsedTranslation) {
            view.setAlpha(1.f);
            lp.height = App.d().getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding);
            child.setLayoutParams(lp);
        } else if (dependency.getTranslationY() == 0) {
            view.setAlpha(0f);
            lp.height = App.d().getResources().getDimensionPixelOffset(R.dimen.height_home_header_nav);
            child.setLayoutParams(lp);
        } else {
            view.setAlpha(f);
            // Example: a nav height of 200 and a toolbar of 120 give a delta of 80, so at fraction
            // 0.5 the height is 200 - 40 = 160.
            lp.height = App.d().getResources().getDimensionPixelOffset(R.dimen.height_home_header_nav)
                    - (int) (f * heightDelta);
            child.setLayoutParams(lp);
        }
    }

    private int getCollapsedTranslation() {
        return -App.d().getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding)
                - App.d().getResources().getDimensionPixelOffset(R.dimen.height_bannerbar);
    }
}
