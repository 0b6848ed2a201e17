/*
 * Makes a view follow the header with id header_layout: whenever the header changes, the view's
 * translationY moves in proportion to the header's progress toward collapse. At header translation
 * 0 the view is not shifted; at the collapsed translation its top lands at the header's laid-out
 * top plus the toolbar height. The base HeaderScrollingViewBehavior does the layout itself.
 */
package com.tornenor.wuxian.browser.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.tornenor.base.behavior.HeaderScrollingViewBehavior;
import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.R;

import java.util.List;

public class HomeTabBehavior extends HeaderScrollingViewBehavior {

    private static final String TAG = "HomeTabBehavior";

    public HomeTabBehavior() {
    }

    public HomeTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the base class the first dependency with id header_layout, or null when none is
     * present.
     */
    @Override
    protected View findFirstDependency(List<View> views) {
        int len = views.size();
        for (int i = 0; i < len; i++) {
            View view = views.get(i);
            if (isHeaderView(view)) return view;
        }
        return null;
    }

    private int getToolbarHeight() {
        return App.d().getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding);
    }

    private boolean isHeaderView(View view) {
        return view != null && view.getId() == R.id.header_layout;
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isHeaderView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        updateTranslation(parent, child, dependency);
        return false;
    }

    private void updateTranslation(CoordinatorLayout parent, View child, View dependency) {
        // getTop ignores translation, so this is the shift that puts the child's top just below
        // the toolbar at the header's laid-out position.
        float distance = dependency.getTop() + getToolbarHeight() - child.getTop();
        int collapsedTranslation = getCollapsedTranslation();
        if (dependency.getTranslationY() == collapsedTranslation) {
            child.setTranslationY(distance);
        } else if (dependency.getTranslationY() == 0) {
            child.setTranslationY(0);
        } else {
            // Collapse fraction: a header at -150 of -300 gives 0.5, so a distance of -200 becomes
            // -100, truncated to an int.
            float f = dependency.getTranslationY() / (getCollapsedTranslation() * 1.f);
            child.setTranslationY((int) (f * distance));
        }
    }

    private int getCollapsedTranslation() {
        return -App.d().getResources().getDimensionPixelOffset(R.dimen.height_toolbar_with_padding)
                - App.d().getResources().getDimensionPixelOffset(R.dimen.height_bannerbar);
    }
}
