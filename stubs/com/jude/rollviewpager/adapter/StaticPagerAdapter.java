// Stand-in for RollViewPager (com.jude.rollviewpager), not available from Maven Central:
// a pager adapter that builds each page's view once, written from the app's callers.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages are built by {@link #getView(ViewGroup, int)} once and kept; notifyDataSetChanged drops
 * them so every page is built again from the new data.
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    private final ArrayList<View> mViews = new ArrayList<>();

    public abstract View getView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = findView(container, position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mViews.indexOf(object);
        return index >= 0 && index < getCount() ? index : POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        mViews.clear();
        super.notifyDataSetChanged();
    }

    private View findView(ViewGroup container, int position) {
        while (mViews.size() <= position) {
            mViews.add(null);
        }
        View view = mViews.get(position);
        if (view == null) {
            view = getView(container, position);
            mViews.set(position, view);
        }
        return view;
    }
}
