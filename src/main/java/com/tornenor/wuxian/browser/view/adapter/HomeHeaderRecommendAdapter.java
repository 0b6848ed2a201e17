/*
 * Pages a list of recommended sites into grids of pageSize entries, one grid per page. Each grid
 * has its own RecGridAdapter, which receives the full list, the page index and the page size.
 * Every adapter created is kept, so notifyDataSetChanged can refresh the pager and then each
 * page's grid.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.tornenor.base.widget.AutoMeasureGridView;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderRecommendAdapter extends StaticPagerAdapter {

    private Context                     context;
    private List<WebRecBean>        recommends;
    private int                         pageSize = 12;
    private OnRecommendClickListener    itemClickListener;
    private List<RecGridAdapter> adapters;


    public HomeHeaderRecommendAdapter(Context context, List<WebRecBean> recommends, OnRecommendClickListener listener) {
        this.context = context;
        this.recommends = recommends;
        this.itemClickListener = listener;
        this.adapters = new ArrayList<RecGridAdapter>();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // The root of the inflated layout must be an AutoMeasureGridView, or the cast throws
        // ClassCastException.
        GridView grid = (AutoMeasureGridView) View.inflate(context, R.layout.view_home_header_grid, null);
        RecGridAdapter adapter = new RecGridAdapter(context, recommends, position, pageSize, itemClickListener);
        grid.setAdapter(adapter);
        adapters.add(adapter);
        return grid;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts: 25 items give ceil(25/12.0) = 3 pages, 24
        // items give 2, and an empty list gives 0.
        return (int)Math.ceil(recommends.size()*1.0/pageSize);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        for(RecGridAdapter adapter: adapters){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored list itself, the same one each RecGridAdapter was given, not a copy.
     */
    public List< WebRecBean> getRecommends() {
        return recommends;
    }

    public interface OnRecommendClickListener{
        public void onRecommendClick( WebRecBean bean);
    }
}
