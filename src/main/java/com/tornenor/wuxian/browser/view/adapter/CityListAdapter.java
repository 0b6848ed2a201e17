/*
 * Shows a list of city name strings in a RecyclerView, one CityHolder per row, with each row
 * handed its string unchanged.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.view.adapter.holder.CityHolder;

public class CityListAdapter extends RecyclerArrayAdapter<String> {

    private Context context;

    public CityListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Defers to the base adapter, so rows share whatever view type it returns, and
     * OnCreateViewHolder ignores viewType anyway.
     */
    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
