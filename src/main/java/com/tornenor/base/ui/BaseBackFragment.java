package com.tornenor.base.ui;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.support.ISwipeBackFragment;
import me.yokeyword.fragmentation_swipeback.support.SwipeBackFragmentDelegate;

/**
 * 二级页面基类：带返回箭头的 Toolbar，可从左边缘滑动返回。
 * The page's view is held by a {@link SwipeBackLayout}; the toolbar's navigation arrow acts as the
 * back key.
 */
public abstract class BaseBackFragment extends BaseFragment implements ISwipeBackFragment {
    private final SwipeBackFragmentDelegate swipeBackDelegate = new SwipeBackFragmentDelegate(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackDelegate.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeBackDelegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        swipeBackDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        swipeBackDelegate.onVisibleChanged(true);
    }

    /** 返回箭头：点击等同返回键 */
    protected void initToolbar(Toolbar toolbar) {
        int icon = getResources().getIdentifier("abc_ic_ab_back_material", "drawable", context.getPackageName());
        if (icon != 0) {
            toolbar.setNavigationIcon(icon);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    protected void initToolbarNav(Toolbar toolbar) {
        initToolbar(toolbar);
    }

    protected void setupToolbar(Toolbar toolbar) {
        initToolbar(toolbar);
    }

    @Override
    public View attachToSwipeBack(View view) {
        return swipeBackDelegate.attachToSwipeBack(view);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackDelegate.getSwipeBackLayout();
    }

    @Override
    public void setEnableGesture(boolean enable) {
        swipeBackDelegate.setGestureEnabled(enable);
    }

    @Override
    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        swipeBackDelegate.setEdgeLevel(edgeLevel);
    }

    @Override
    public void setEdgeLevel(int widthPixel) {
        swipeBackDelegate.setEdgeLevel(widthPixel);
    }

    @Override
    public void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset) {
        swipeBackDelegate.setParallaxOffset(offset);
    }
}
