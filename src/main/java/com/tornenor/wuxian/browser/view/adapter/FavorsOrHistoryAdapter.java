/*
 * Shows favorites and history entries in one RecyclerView, choosing the row holder from each
 * item's runtime class and giving every holder the same ViewActionListener.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.db.bean.FavorBean;
import com.tornenor.wuxian.browser.db.bean.HistoryBean;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.view.adapter.holder.FavorHodler;
import com.tornenor.wuxian.browser.view.adapter.holder.HistoryHodler;

import java.util.List;

public class FavorsOrHistoryAdapter extends RecyclerArrayAdapter<Object> {

    private Context             context;
    private ViewActionListener clickListener;

    public FavorsOrHistoryAdapter(Context context, ViewActionListener listener) {
        super(context);
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public int getViewType(int position) {
        // FavorBean maps to type 0 and HistoryBean to type 1. An item of any other class also
        // falls back to 0, so it gets a FavorHodler.
        if (getItem(position) instanceof FavorBean) {
            return 0;
        }
        if (getItem(position) instanceof HistoryBean) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new FavorHodler(parent, clickListener);
        } else if (viewType == 1) {
            return new HistoryHodler(parent, clickListener);
        } else {
            return new HistoryHodler(parent, clickListener);
        }
    }

    /**
     * Adds nothing to the base behaviour; the payloads are passed on unchanged.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}
