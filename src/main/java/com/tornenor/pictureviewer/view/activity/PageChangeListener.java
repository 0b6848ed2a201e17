/*
 * Keeps the page indicator in step with the pager; only page selection is handled, and the scroll
 * callbacks do nothing.
 */
package com.tornenor.pictureviewer.view.activity;

import android.support.v4.view.ViewPager;

import com.tornenor.pictureviewer.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pager positions start at zero, so selecting position 2 of 5 shows the arguments 3 and 5.
        CharSequence text = activity.getString(R.string.viewpager_indicator, i + 1, activity.pager.getAdapter().getCount());
        activity.indicator.setText(text);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
