/*
 * Turns a list of CategoryItemBean entries into ViewPager pages, one InfoListPageFragment per
 * category, each carrying the shared pageType. Page count, titles and ids all come from the same
 * list. getItemPosition finds a fragment's category in the current list, so pages can follow
 * categories when the list changes.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.view.fragment.page.InfoListPageFragment;

import com.google.gson.Gson;

import java.util.List;

public class InfoListPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<CategoryItemBean> categories;
    private int pageType = 0;

    public InfoListPagerFragmentAdapter(FragmentManager fm, int pageType, List<CategoryItemBean> categories) {
        super(fm);
        this.categories = categories;
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {
        // The category is passed to the fragment as a Gson JSON string. FragmentPagerAdapter calls
        // getItem only when no fragment is stored yet for this position's item id.
        return InfoListPageFragment.newInstance(pageType, new Gson().toJson(categories.get(position)));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags stored fragments by this id, so fragments are keyed by the
        // category's hashCode rather than by its index.
        return categories.get(position).hashCode();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive instead of being destroyed.
    }

    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < categories.size(); i++) {
            // Uses equals against each category in order and returns the first match. A category
            // no longer in the list gives POSITION_NONE, which tells the ViewPager that page is
            // gone. The cast assumes every page object is an InfoListPageFragment.
            if (categories.get(i).equals(((InfoListPageFragment) object).getCategory())) {
                return i;
            }
        }
        return PagerAdapter.POSITION_NONE;
    }
}
