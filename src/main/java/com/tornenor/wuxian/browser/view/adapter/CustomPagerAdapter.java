/*
 * Backs a tabbed pager with parallel arrays: titles[i] labels the page whose fragment is
 * fragments[i].
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tornenor.base.ui.BaseFragment;

public class CustomPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private BaseFragment[] fragments;

    public CustomPagerAdapter(FragmentManager fm, String[] titles, BaseFragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments needs at least titles.length
        // entries, or getItem throws ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
